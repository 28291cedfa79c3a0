/*
 * Around closure returning whatever LittleTeacherVideoFragment.playConfigAdvice produces,
 * unchanged and unboxed, for its stored fragment and join point.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerObjectClosure extends AroundClosure {
    public ControllerObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No conversion is needed here because the result is already an object reference.
        return LittleTeacherVideoFragment.playConfigAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
