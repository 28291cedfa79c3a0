/*
 * Passes a stored LessonHomeViewModel to LessonHomeAspect.handleStateChange when run is called,
 * with the aspect before it and the join point after it.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByItemAspectClosure extends AroundClosure {
    public ByItemAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.handleStateChange((LessonHomeAspect) state[0], (LessonHomeViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
