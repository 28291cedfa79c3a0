/*
 * Runs LessonHomeAspect.clearSelection with the aspect and join point stored at construction. The
 * array given to run is ignored, and null comes back.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByNoArgAspectClosure extends AroundClosure {
    public ByNoArgAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.clearSelection((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
