/*
 * Around closure that runs LittleTeacherVideoFragment.isEnabledAdvice on its stored fragment and
 * join point, returning the boolean boxed by Conversions.booleanObject.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBooleanClosure2 extends AroundClosure {
    public ControllerBooleanClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; only the array handed to the constructor is read,
        // fragment first, then JoinPoint.
        return Conversions.booleanObject(LittleTeacherVideoFragment.isEnabledAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
