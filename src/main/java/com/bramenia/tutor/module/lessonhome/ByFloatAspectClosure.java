/*
 * Replays LessonHomeAspect.applyFloat. Slot 0 holds the aspect, slot 1 a boxed number that is
 * unboxed to float, and slot 2 the join point; run returns null afterwards.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByFloatAspectClosure extends AroundClosure {
    public ByFloatAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonHomeAspect.applyFloat((LessonHomeAspect) state[0], Conversions.floatValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
