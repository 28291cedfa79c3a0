/*
 * Returns whatever LessonHomeAspect.objectNoArg yields for the stored aspect and join point,
 * passing the object through without conversion.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByNoArgObjectClosure extends AroundClosure {
    public ByNoArgObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.objectNoArg((LessonHomeAspect) state[0], (JoinPoint) state[1]);
    }
}
