/*
 * When run, posts the group chat event only if the presenter, reached through the listener's input
 * view, allows speech input.
 */
package com.vallenix.tutor.live.module.group.chat

internal class SpeechInputCheckAction(private val listener: KeyboardOrSpeechInputClickListener) : () -> Unit {

    override fun invoke() {
        startSpeechInputIfAllowed()
    }

    private fun startSpeechInputIfAllowed() {
        if (listener.inputView.presenter.isSpeechInputAllowed()) {
            listener.inputView.postGroupChatEvent()
        }
    }

}
