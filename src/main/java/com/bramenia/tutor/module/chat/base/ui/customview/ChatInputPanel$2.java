/*
 * Focus listener for a ChatInputPanel: when the watched view gains focus it calls
 * ChatInputPanel.applyInputMode with the panel and InputMode.TEXT, and it does nothing when focus
 * is lost.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

class ChatInputPanel$2 implements View.OnFocusChangeListener {
    final ChatInputPanel panel;

    ChatInputPanel$2(ChatInputPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ChatInputPanel.applyInputMode(panel, ChatInputPanel.InputMode.TEXT);
        }
    }
}
