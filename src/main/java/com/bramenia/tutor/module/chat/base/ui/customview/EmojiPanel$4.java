package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

class EmojiPanel$4 implements View.OnClickListener {

    final EmojiPanel outer;

    EmojiPanel$4(EmojiPanel panel) {
        outer = panel;
    }

    @Override
    public void onClick(View v) {
        // Reads the position tag set in bindEmojiView; a view without an Integer tag would throw
        // here.
        int pos = (Integer) v.getTag();
        if (outer.listener != null) {
            outer.listener.onEmojiClick(outer.pack, pos);
        }
    }
}
