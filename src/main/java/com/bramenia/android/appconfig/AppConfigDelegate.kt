/*
 * Supplies the Retrofit instance and optional analysis listener that AppConfigManager.init reads.
 */
package com.bramenia.android.appconfig

import retrofit2.Retrofit

interface AppConfigDelegate {

    fun build(): Retrofit

    /**
     * AppConfig AB的打点回调
     */
    val analysisListener: AnalysisListener?
}
