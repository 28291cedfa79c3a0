/*
 * Calls LessonHomeAspect.bindHomeItems with the aspect, view model and join point captured at
 * construction, then returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByItemTwoAspectClosure extends AroundClosure {
    public ByItemTwoAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.bindHomeItems((LessonHomeAspect) state[0], (LessonHomeViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
