/*
 * An AspectJ around-closure whose run returns TeacherAspect.fetchResult for the captured aspect
 * and join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The object result goes back to the caller as it is.
        return TeacherAspect.fetchResult((TeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
