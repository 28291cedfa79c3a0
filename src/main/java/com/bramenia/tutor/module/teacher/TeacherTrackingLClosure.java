/*
 * Lets around advice proceed into TeacherStateAspect.getLayoutIdAroundBody and returns its int
 * result in boxed form.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingLClosure extends AroundClosure {
    public TeacherTrackingLClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intObject turns the primitive into an Object to match the return type of
        // run.
        return Conversions.intObject(TeacherStateAspect.getLayoutIdAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]));
    }
}
