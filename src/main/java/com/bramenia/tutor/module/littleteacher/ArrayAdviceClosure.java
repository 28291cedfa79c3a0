/*
 * Stores the aspect and call arguments as closure state; run passes them to
 * LittleTeacherAspect.arrayAroundBody and returns null, ignoring its own arguments.
 * Conversions.intValue unboxes the int at index 1.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ArrayAdviceClosure extends AroundClosure {
    public ArrayAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)
            throws Throwable {
        Object[] state = this.state;
        // State order must be aspect, int, String[], int[], join point, or a cast throws
        // ClassCastException.
        LittleTeacherAspect.arrayAroundBody((LittleTeacherAspect) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
