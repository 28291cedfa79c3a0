/*
 * Listener with one callback that carries no log data.
 */
package com.vallenix.tutor.live.log

interface WebViewConsoleLogListener {
    fun onLogReceived()
}
