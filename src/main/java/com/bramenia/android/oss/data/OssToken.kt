/*
 * Pairs the object key to upload under with its STS credentials.
 */
package com.bramenia.android.oss.data

data class OssToken(
    var objectKey: String, var sts: StsKeySecret
)
