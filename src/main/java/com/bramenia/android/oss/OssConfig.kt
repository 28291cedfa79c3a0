/*
 * Supplies the environment flag, Retrofit instance and optional upload listener.
 */
package com.bramenia.android.oss

import retrofit2.Retrofit

interface OssConfig {
    val isTestEnv: Boolean
    val retrofit: Retrofit
    val listener: UploadCallback?
}
