/*
 * Replays LessonHomeAspect.removeItem with the aspect, LessonHomeViewModel and join point, taken
 * in that order from the constructor's array, and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByItemDeleteAspectClosure extends AroundClosure {
    public ByItemDeleteAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.removeItem((LessonHomeAspect) state[0], (LessonHomeViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
