/*
 * Keeps a cover click listener, the clicked View and a JoinPoint as AspectJ closure state; run
 * passes them to EmojiPanelWrapper$3.jumpToPage, which switches the pager.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmojiPanelCoverClickClosure
extends AroundClosure {
    public EmojiPanelCoverClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmojiPanelWrapper$3.jumpToPage((EmojiPanelWrapper$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
