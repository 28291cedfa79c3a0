/*
 * Replays LessonHomeFragment.wrapCallIntGBody on run, unboxing the single int stored in slot 1,
 * and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallIntG extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 must carry the join point, and slot 0 the fragment.
        LessonHomeFragment.wrapCallIntGBody((LessonHomeFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public WrapCallIntG(Object[] objArr) {
        super(objArr);
    }
}
