/*
 * Replays LessonHomeFragment.wrapCallFourIntsBody on run, unboxing three ints and a boolean from
 * the stored state.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallFourInts extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 to 3 are ints, slot 4 the boolean, slot 5 the join point, six slots in all.
        LessonHomeFragment.wrapCallFourIntsBody((LessonHomeFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }

    public WrapCallFourInts(Object[] objArr) {
        super(objArr);
    }
}
