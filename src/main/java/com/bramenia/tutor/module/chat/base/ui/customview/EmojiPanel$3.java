package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

class EmojiPanel$3 implements View.OnClickListener {

    final EmojiPanel outer;

    EmojiPanel$3(EmojiPanel panel) {
        outer = panel;
    }

    @Override
    public void onClick(View v) {
        // Clicks with no listener set are ignored.
        if (outer.listener != null) {
            outer.listener.onDeleteClick();
        }
    }
}
