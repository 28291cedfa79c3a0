/*
 * Replays LessonHomeFragment.wrapCallStringDBody on run with the string stored in slot 1,
 * returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallStringD extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The join point must sit in slot 2; a null string casts without error.
        LessonHomeFragment.wrapCallStringDBody((LessonHomeFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallStringD(Object[] objArr) {
        super(objArr);
    }
}
