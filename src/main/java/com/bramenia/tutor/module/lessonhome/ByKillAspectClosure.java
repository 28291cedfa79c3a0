/*
 * Holds only an aspect and a join point and hands both to LessonHomeAspect.killProcess when run is
 * called. The outcome of the call is not returned.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByKillAspectClosure extends AroundClosure {
    public ByKillAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.killProcess((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
