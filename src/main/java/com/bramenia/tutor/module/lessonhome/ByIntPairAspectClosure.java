/*
 * Stores a single int between the aspect and the join point and passes all three to
 * LessonHomeAspect.applyIntPair when run is called, then returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByIntPairAspectClosure extends AroundClosure {
    public ByIntPairAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.applyIntPair((LessonHomeAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
