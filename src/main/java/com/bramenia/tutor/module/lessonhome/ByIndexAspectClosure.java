/*
 * Invokes LessonHomeAspect.hideDivider with the aspect and join point kept in the state array at
 * construction, and returns null because the call gives no value.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByIndexAspectClosure extends AroundClosure {
    public ByIndexAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.hideDivider((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
