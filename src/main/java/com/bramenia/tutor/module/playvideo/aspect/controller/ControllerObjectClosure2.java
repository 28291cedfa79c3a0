/*
 * Around closure returning the object from LittleTeacherVideoFragment.layoutConfigAdvice, called
 * with the fragment at index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerObjectClosure2 extends AroundClosure {
    public ControllerObjectClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is unused, and every input comes from the constructor's state array.
        return LittleTeacherVideoFragment.layoutConfigAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
