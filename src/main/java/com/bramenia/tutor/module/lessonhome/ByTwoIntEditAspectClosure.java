/*
 * Hands the aspect, two unboxed ints and the join point stored at construction to
 * LessonHomeAspect.editTwoInts. Run's own argument array plays no part.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByTwoIntEditAspectClosure extends AroundClosure {
    public ByTwoIntEditAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.editTwoInts((LessonHomeAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
