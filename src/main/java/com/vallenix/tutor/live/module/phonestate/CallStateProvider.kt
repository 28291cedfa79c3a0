/*
 * Exposes the current call state as an observable value that callers can subscribe to.
 */
package com.vallenix.tutor.live.module.phonestate

import com.vallenix.tutor.live.util.ObservableValue

interface CallStateProvider {
    fun getCallState(): ObservableValue<CallState>
}
