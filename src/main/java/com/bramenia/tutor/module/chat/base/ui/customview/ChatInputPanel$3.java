/*
 * Comparator that orders EmojiImageSpan objects by their start offset in one Editable, so spans
 * gathered from the text can be sorted into the order they appear.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.text.Editable;

import com.bramenia.android.common.text.emoji.EmojiImageSpan;

import java.util.Comparator;

class ChatInputPanel$3 implements Comparator {

    final ChatInputPanel panel;
    final Editable editable;

    ChatInputPanel$3(final ChatInputPanel panel, final Editable editable) {
        this.panel = panel;
        this.editable = editable;
    }

    /**
     * Subtracting the two start offsets gives a negative, zero or positive result; for example,
     * starts 3 and 7 give -4, so the span at 3 sorts first.
     */
    public int compareBySpanStart(EmojiImageSpan span1, EmojiImageSpan span2) {
        return editable.getSpanStart(span1) - editable.getSpanStart(span2);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareBySpanStart((EmojiImageSpan) lhs, (EmojiImageSpan) rhs);
    }
}
