/*
 * Defers a call to the fragment class's static bindViews and performs it on run, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallA2 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the fragment and slot 1 the join point.
        AddMentorWeChatFragment.bindViews((AddMentorWeChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public WrapCallA2(Object[] objArr) {
        super(objArr);
    }
}
