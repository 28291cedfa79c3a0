/*
 * Calls LessonHomeAspect.resultNoArg with state slots 0 and 1 and hands its object result straight
 * back to the caller of run.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByNoArgResultClosure extends AroundClosure {
    public ByNoArgResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.resultNoArg((LessonHomeAspect) state[0], (JoinPoint) state[1]);
    }
}
