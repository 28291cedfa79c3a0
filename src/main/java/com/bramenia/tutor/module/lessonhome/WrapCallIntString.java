/*
 * Replays LessonHomeFragment.wrapCallIntStringBody on run with an unboxed int and a string from
 * the stored state, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallIntString extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the int, slot 2 the string, slot 3 the join point.
        LessonHomeFragment.wrapCallIntStringBody((LessonHomeFragment) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallIntString(Object[] objArr) {
        super(objArr);
    }
}
