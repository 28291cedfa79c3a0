/*
 * Keeps the aspect and join point for LessonHomeAspect.refreshCards. Run reads them from slots 0
 * and 1, makes the call and returns null because the call gives no value.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: refreshCards()
public class ByCardAspectClosure extends AroundClosure {
    public ByCardAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonHomeAspect.refreshCards((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
