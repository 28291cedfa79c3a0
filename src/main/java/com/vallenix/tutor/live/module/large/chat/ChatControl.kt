/*
 * Exposes an observable chat count and switches for enabling, disabling, showing and hiding chat.
 */
package com.vallenix.tutor.live.module.large.chat

import com.vallenix.tutor.live.util.ObservableValue

interface ChatControl {
    val chatCountObservable: ObservableValue<Int>

    fun enableChat()
    fun disableChat()

    fun showChat()
    fun hideChat()
}
