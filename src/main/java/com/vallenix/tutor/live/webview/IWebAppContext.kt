/*
 * Describes the web app bundle that a browser view serves: its version bounds, the WebAppBox it
 * comes from, and its entry URL.
 */
package com.vallenix.tutor.live.webview

import com.vallenix.tutor.live.download.webapp.WebAppBox

/**
 * WebView依赖的webapp上下文
 *
 */
interface IWebAppContext {
    companion object{
        /**
         * Stands for no web app: both versions are 0, there is no box and the entry URL is empty.
         * BaseLiveWebView starts with this value.
         */
        val DEFAULT: IWebAppContext = object : IWebAppContext {
            override val minVersion: Int
                get() = 0
            override val currentVersion: Int
                get() = 0
            override val webAppBox: WebAppBox?
                get() = null
            override val entryUrl: String
                get()  = ""
        }
    }

    /**
     * webapp min version.
     */
    val minVersion: Int
    /**
     * webapp current version.
     */
    val currentVersion: Int
    /**
     * WebAppBox.
     */
    val webAppBox: WebAppBox?
    /**
     * web assets name.
     */
    val entryUrl: String
}
