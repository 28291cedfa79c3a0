/*
 * Triggers LessonHomeAspect.applyMask with the two captured values, aspect first and join point
 * second, and returns null because there is no result.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByMaskAspectClosure extends AroundClosure {
    public ByMaskAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.applyMask((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
