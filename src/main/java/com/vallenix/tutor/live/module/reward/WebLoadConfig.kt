/*
 * Holds the settings for loading a web page: URL, request headers, title, extra string pairs, a
 * close callback, an integer mode and a cache flag. The nested builder gathers the same values
 * through chained setters and copies them into a fresh config in build. The public mutable fields
 * also let callers fill a config directly, without the builder.
 */
package com.vallenix.tutor.live.module.reward

import com.vallenix.tutor.live.download.webapp.WebAppInfo2

/**
 * WebApp加载配置
 */
class WebLoadConfig {
    var webApp: WebAppInfo2? = null
    var url: String? = null
    var headers: Map<String, String>? = null
    var title: String? = null
    var extras: Map<String, String>? = null
    var onClose: (() -> Unit)? = null
    /**
     * Defaults to -1 when no mode is set, both here and in the builder.
     */
    var mode: Int = -1
    var cacheEnabled: Boolean = true

    class WebLoadConfigBuilder {
        private var webApp: WebAppInfo2? = null
        private var url: String? = null
        private var headers: Map<String, String>? = null
        private var title: String? = null
        private var extras: Map<String, String>? = null
        private var onClose: (() -> Unit)? = null
        private var mode: Int = -1
        private var cacheEnabled: Boolean = true

        /**
         * Each with method stores its argument and returns this builder for chaining; repeated
         * calls keep the last value.
         */
        fun withUrl(url: String?): WebLoadConfigBuilder {
            this.url = url
            return this
        }

        fun withHeaders(headers: Map<String, String>?): WebLoadConfigBuilder {
            this.headers = headers
            return this
        }

        fun withExtras(extras: Map<String, String>?): WebLoadConfigBuilder {
            this.extras = extras
            return this
        }

        fun withTitle(title: String?): WebLoadConfigBuilder {
            this.title = title
            return this
        }

        fun withMode(mode: Int): WebLoadConfigBuilder {
            this.mode = mode
            return this
        }

        fun withCacheEnabled(cacheEnabled: Boolean): WebLoadConfigBuilder {
            this.cacheEnabled = cacheEnabled
            return this
        }

        fun withOnClose(onClose: (() -> Unit)?): WebLoadConfigBuilder {
            this.onClose = onClose
            return this
        }

        /**
         * Each call returns a new config from the current builder values, so a builder can be
         * reused; the maps and callback are passed by reference.
         */
        fun build(): WebLoadConfig {
            val config = WebLoadConfig()
            config.webApp = webApp
            config.url = url
            config.headers = headers
            config.title = title
            config.extras = extras
            config.mode = mode
            config.cacheEnabled = cacheEnabled
            config.onClose = onClose
            return config
        }
    }


}
