/*
 * Lets around advice proceed into TeacherStateAspect.isRefreshEnabledAroundBody and returns its
 * boolean result in boxed form.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingJClosure extends AroundClosure {
    public TeacherTrackingJClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the result because run must return an Object.
        return Conversions.booleanObject(TeacherStateAspect.isRefreshEnabledAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]));
    }
}
