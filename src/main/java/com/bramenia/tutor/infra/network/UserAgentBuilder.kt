/*
 * A thin front over UserAgent plus one process-wide flag. getUserAgent only forwards its two
 * arguments, and the JvmOverloads defaults let Java call it with none, one or both of them.
 * WebViewFlag keeps a single boolean behind static getter and setter methods.
 */
package com.bramenia.tutor.infra.network

import com.bramenia.tutor.infra.network.useragent.UserAgent

/**
 * Builds the user agent the app sends with its requests and sets on its web views (see
 * [UserAgent] for its parts), and holds the switch for logging API responses offline.
 */
class UserAgentBuilder {

    companion object {
        /**
         * [customPart] (such as a web view's own user agent) followed by the app's part;
         * [isWebView] marks an embedded web view.
         */
        @JvmStatic
        @JvmOverloads
        fun getUserAgent(customPart: String? = null, isWebView: Boolean = false): String =
            UserAgent.getUserAgent(customPart, isWebView)
    }

    /**
     * Whether API responses and errors are written to the offline log; set from the app config
     * at startup, off until then.
     */
    object WebViewFlag {
        /**
         * Volatile, so a value set on one thread is seen by readers on other threads.
         */
        @Volatile
        private var flag = false

        @JvmStatic
        fun getEnabled(): Boolean = flag

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            flag = enabled
        }
    }
}
