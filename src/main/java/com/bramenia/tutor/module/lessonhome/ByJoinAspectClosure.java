/*
 * Invokes LessonHomeAspect.joinItems with the aspect from slot 0 and the join point from slot 1 of
 * the captured state, then returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByJoinAspectClosure extends AroundClosure {
    public ByJoinAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.joinItems((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
