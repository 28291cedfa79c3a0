package com.bramenia.tutor.infra.frog

class RouteBuilder private constructor() {

    private var params = FrogLoggers.create("")

    companion object Factory {

        @JvmStatic
        fun create(): RouteBuilder = RouteBuilder()

        /** A new builder, as [create]. */
        @JvmStatic
        fun getInstance(): RouteBuilder = RouteBuilder()

        /** A new builder, as [create]. */
        @JvmStatic
        fun createInstance(): RouteBuilder = RouteBuilder()

        /** A new builder, as [create]. */
        @JvmStatic
        fun factory(): RouteBuilder = RouteBuilder()

        /** This factory, for the `RouteBuilder.factory.create()` form. */
        val factory: Factory
            get() = this
    }

    fun put(key: String, value: Any?): RouteBuilder = apply {
        params = params.withParam(key, value)
    }

    @JvmOverloads
    fun openUrl(url: String, logNow: Boolean = false) {
        // The url is passed to sub. logNow forces FrogConfig to flush whatever it has buffered,
        // not only this entry.
        params.sub(url)
        if (logNow) {
            FrogConfig.flush()
        }
    }

    /** Logs the route, as [openUrl] without forcing a flush. */
    fun open(url: String) {
        openUrl(url)
    }

    /** Logs a click route, as [openUrl]. */
    fun logClick(url: String) {
        openUrl(url)
    }
}
