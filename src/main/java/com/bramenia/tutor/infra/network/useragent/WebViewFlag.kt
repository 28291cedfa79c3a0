/*
 * Holds a process-wide flag, false by default, exposed to Java through static accessors.
 */
package com.bramenia.tutor.infra.network.useragent

object WebViewFlag {
    @JvmStatic
    var enabled: Boolean = false
}
