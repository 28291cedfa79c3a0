/*
 * Holds five values, the aspect, three strings and the join point, and passes them in that order
 * to LessonHomeAspect.trackEventWithParams. A shorter array fails with
 * ArrayIndexOutOfBoundsException.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: trackEventWithParams(t1, t2, t3)
public class ByThreeStringAspectClosure extends AroundClosure {
    public ByThreeStringAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.trackEventWithParams((LessonHomeAspect) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
