/*
 * Around closure whose run calls LittleTeacherVideoFragment.getFirstTimeEnteredAdvice and boxes
 * its boolean result so it can be returned as an Object.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBooleanClosure extends AroundClosure {
    public ControllerBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor array must hold the fragment at index 0 and the JoinPoint at index 1, or
        // these casts throw ClassCastException.
        return Conversions.booleanObject(LittleTeacherVideoFragment.getFirstTimeEnteredAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
