/*
 * Keeps an EmojiPanel$4 listener, the clicked View and a JoinPoint as AspectJ closure state; run
 * ignores its argument array and calls EmojiPanel$4.onClickAdvice with them.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmojiPanelSecondClickClosure
extends AroundClosure {
    public EmojiPanelSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmojiPanel$4.onClickAdvice((EmojiPanel$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
