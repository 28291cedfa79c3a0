/*
 * Receives taps on the chat bar's input hint area.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar

interface ChatActionBarCallback {
    fun onInputClicked()
}
