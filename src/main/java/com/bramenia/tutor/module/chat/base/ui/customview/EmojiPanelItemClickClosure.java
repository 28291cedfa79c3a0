/*
 * Keeps an EmojiPanel$3 listener, the clicked View and a JoinPoint as AspectJ closure state; run
 * passes them to EmojiPanel$3.onClickAdvice and returns null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmojiPanelItemClickClosure
extends AroundClosure {
    public EmojiPanelItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmojiPanel$3.onClickAdvice((EmojiPanel$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
