/*
 * Lets around advice proceed into TeacherStateAspect.getHeaderCountAroundBody and returns its int
 * result in boxed form.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingEClosure extends AroundClosure {
    public TeacherTrackingEClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The aspect is state[0] and the join point is state[1]; intObject does the boxing.
        return Conversions.intObject(TeacherStateAspect.getHeaderCountAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]));
    }
}
