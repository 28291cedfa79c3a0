/*
 * Click handler that sends every click to its owner's scrollToBottom; the new-message toast uses
 * it.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.view.View;

class ScrollToBottomListener implements View.OnClickListener {
    final BaseSmallChatModuleView owner;
    ScrollToBottomListener(BaseSmallChatModuleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.scrollToBottom();
    }
}
