/*
 * An AspectJ around-closure whose run returns TeacherAspect.queryObject for the captured aspect
 * and join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectQueryClosure extends AroundClosure {
    public ObjectQueryClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result is returned unchanged, with no boxing needed.
        return TeacherAspect.queryObject((TeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
