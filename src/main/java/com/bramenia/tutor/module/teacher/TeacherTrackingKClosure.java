/*
 * Lets around advice proceed into TeacherStateAspect.isLoadMoreEnabledAroundBody and returns its
 * boolean result in boxed form.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingKClosure extends AroundClosure {
    public TeacherTrackingKClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The aspect is read from state[0] and the join point from state[1].
        return Conversions.booleanObject(TeacherStateAspect.isLoadMoreEnabledAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]));
    }
}
