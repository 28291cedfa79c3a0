/*
 * Resumes an around-advised call through getStateViewMinHeightAdvice with the captured fragment
 * (slot 0) and JoinPoint (slot 1), letting any Throwable escape.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherFansGetStateViewMinHeightClosure extends AroundClosure {
    public TeacherFansGetStateViewMinHeightClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject because run returns Object.
        return Conversions.intObject(TeacherFansFragment.getStateViewMinHeightAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]));
    }
}
