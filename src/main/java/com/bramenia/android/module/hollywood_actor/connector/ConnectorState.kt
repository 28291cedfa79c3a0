/*
 * Connector lifecycle states; a connect may start from INIT or CLOSED, never from CONNECTING or
 * CONNECTED.
 */
package com.bramenia.android.module.hollywood_actor.connector

enum class ConnectorState {
    INIT, CONNECTING, CONNECTED, CLOSED;

    @Suppress("RedundantIf")
    fun couldStartConnect(): Boolean {
        return if (this == CONNECTING || this == CONNECTED) false else true
    }
}
