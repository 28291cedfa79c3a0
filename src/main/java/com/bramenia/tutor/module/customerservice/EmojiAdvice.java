/*
 * Around-closure that, when run, reads the fragment, EmojiItem and join point from state slots 0
 * to 2 and forwards them to CustomerServiceFragment.handleEmoji, returning null.
 */
package com.bramenia.tutor.module.customerservice;

import com.bramenia.android.common.text.emoji.EmojiItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmojiAdvice extends AroundClosure {
    public EmojiAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleEmoji((CustomerServiceFragment) state[0], (EmojiItem) state[1], (JoinPoint) state[2]); }
        return null;
    }
}
