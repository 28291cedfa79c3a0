/*
 * Replays a call to LessonHomeAspect.applyAdjustment. The constructor stores an argument array,
 * and run reads it back by position, calls the static method and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.order.model.LessonAdjustment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Aspect closure: applyAdjustment(value, c)
public class ByAdjustmentAspectClosure extends AroundClosure {
    public ByAdjustmentAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 must hold a Number, which is unboxed to int. Slots 0, 2 and 3 are cast, so a
        // misordered array fails at these casts.
        LessonHomeAspect.applyAdjustment((LessonHomeAspect) state[0], Conversions.intValue(state[1]), (LessonAdjustment) state[2], (JoinPoint) state[3]);
        return null;
    }
}
