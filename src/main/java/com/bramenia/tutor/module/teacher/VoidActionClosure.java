/*
 * An AspectJ around-closure whose run calls TeacherAspect.performAction for the captured aspect
 * and join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidActionClosure extends AroundClosure {
    public VoidActionClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherAspect.performAction((TeacherAspect) state[0], (JoinPoint) state[1]);
        // The target is void, so run returns null.
        return null;
    }
}
