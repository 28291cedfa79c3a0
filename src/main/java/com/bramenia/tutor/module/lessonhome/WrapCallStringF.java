/*
 * Replays LessonHomeFragment.wrapCallStringFBody on run, forwarding the stored string, and returns
 * null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallStringF extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A non-String object in slot 1 fails here with ClassCastException before the body runs.
        LessonHomeFragment.wrapCallStringFBody((LessonHomeFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallStringF(Object[] objArr) {
        super(objArr);
    }
}
