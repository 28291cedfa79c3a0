/*
 * Links emoji panel actions to a ChatInputPanel: an emoji tap goes to
 * ChatInputPanel.handleEmojiClicked with its pack and position, and delete sends a KEYCODE_DEL
 * key-down to the panel's input view.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.KeyEvent;

import com.bramenia.android.common.text.emoji.EmojiPack;

class ChatInputPanel$4 extends EmojiPanelWrapper.EmojiWrapperDelegate {

    final ChatInputPanel panel;

    ChatInputPanel$4(final ChatInputPanel panel, EmojiPanelWrapper wrapperFather) {
        // The delegate is an inner class of EmojiPanelWrapper, so the wrapper instance passed in
        // serves as the enclosing instance for the super constructor.
        wrapperFather.super();
        this.panel = panel;
    }

    @Override
    public void onEmojiClick(EmojiPack pack, int pos) {
        ChatInputPanel.handleEmojiClicked(panel, pack, pos);
    }

    @Override
    public void onDeleteClick() {
        panel.input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
