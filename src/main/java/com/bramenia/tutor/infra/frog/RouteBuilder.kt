/*
 * Accumulates params on an empty-prefix Frog logger through chained put calls; openUrl passes the
 * url to that logger's sub and, when logNow is true, flushes FrogConfig right away.
 */
package com.bramenia.tutor.infra.frog

class RouteBuilder private constructor() {

    private var params = FrogLoggers.create("")

    companion object Factory {

        @JvmStatic
        fun create(): RouteBuilder = RouteBuilder()
    }

    fun put(key: String, value: Any?): RouteBuilder = apply {
        // Reassigns params with the value withParam returns, so the next put builds on it.
        params = params.withParam(key, value)
    }

    @JvmOverloads
    fun openUrl(url: String, logNow: Boolean = false) {
        params.sub(url)
        if (logNow) {
            FrogConfig.flush()
        }
    }
}
