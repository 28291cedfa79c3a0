/*
 * Opens its GroupChatInputView's full-width input when invoked; FullWidthChatClickListener hands
 * it to runIfChatAllowed.
 */
package com.vallenix.tutor.live.module.group.chat

internal class StartFullWidthChatReference(private val inputView: GroupChatInputView) : () -> Unit {

    override fun invoke() {
        startFullWidthChatAction()
    }

    private fun startFullWidthChatAction() {
        inputView.openFullWidthInput()
    }

}
