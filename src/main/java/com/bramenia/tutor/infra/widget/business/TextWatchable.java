/*
 * Describes a text source that reports its current text and accepts TextWatcher listeners.
 */
package com.bramenia.tutor.infra.widget.business;

import android.text.TextWatcher;

public interface TextWatchable {
    void addTextChangedListener(TextWatcher tw);
    CharSequence getText();
}
