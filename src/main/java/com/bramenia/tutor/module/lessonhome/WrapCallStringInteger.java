/*
 * Runs LessonHomeFragment.wrapCallStringIntegerBody on demand with a string and a boxed Integer,
 * returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallStringInteger extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Integer is cast, not unboxed, so a null in slot 2 reaches the body as null.
        LessonHomeFragment.wrapCallStringIntegerBody((LessonHomeFragment) state[0], (String) state[1], (Integer) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallStringInteger(Object[] objArr) {
        super(objArr);
    }
}
