/*
 * Extends FullWidthInputBar with two settings kept in fields so the getters can read them back:
 * the character limit and the send button text value. The limit acts through the input filters of
 * the inherited inputEditText, and the button text is passed on to the parent.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * The full-width input bar that a web page opens: the plain input bar with a limit on the text
 * length and a send button whose text the page's fragment chooses.
 */
public class WebFullWidthInputBar extends FullWidthInputBar {
    private int textCountMax;
    private int sendButtonText;

    public WebFullWidthInputBar(Context context) {
        this(context, null);
    }

    public WebFullWidthInputBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebFullWidthInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limits the input to the given number of characters; zero or less removes the limit.
     */
    public void setTextCountMax(int max) {
        textCountMax = max;
        if (max > 0) {
            // This replaces every filter set before with this one alone. For example, 50 cuts
            // typed or pasted text down to 50 characters.
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        } else {
            // An empty array removes all filters, not only a length limit set earlier.
            inputEditText.setFilters(new InputFilter[0]);
        }
    }

    public int getTextCountMax() {
        return textCountMax;
    }

    public int getSendButtonText() {
        return sendButtonText;
    }

    @Override
    public void setSendButtonText(int res) {
        // The value is stored before it is passed on, so getSendButtonText matches what the parent
        // was given.
        sendButtonText = res;
        super.setSendButtonText(res);
    }
}
