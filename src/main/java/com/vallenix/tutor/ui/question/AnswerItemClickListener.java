/*
 * Forwards taps on an AnswerItem's text view to the listener stored on the item and does nothing
 * while none is set. The view passed on is the text view, not the item.
 */
package com.vallenix.tutor.ui.question;

import android.view.View;

public class AnswerItemClickListener implements View.OnClickListener {
    private final AnswerItem item;

    public AnswerItemClickListener(final AnswerItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.clickListener != null) {
            item.clickListener.onClick(v);
        }
    }
}
