/*
 * Around closure that calls LittleTeacherVideoFragment.setScreenModeAdvice on the stored fragment
 * and join point and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerVoidClosure2 extends AroundClosure {
    public ControllerVoidClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment is read from index 0 and the JoinPoint from index 1; any other order throws
        // ClassCastException.
        LittleTeacherVideoFragment.setScreenModeAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
