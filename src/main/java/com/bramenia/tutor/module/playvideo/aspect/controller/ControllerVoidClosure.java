/*
 * Around closure that invokes LittleTeacherVideoFragment.onResumeAdvice for the stored fragment
 * and join point and hands back null.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerVoidClosure extends AroundClosure {
    public ControllerVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LittleTeacherVideoFragment.onResumeAdvice((LittleTeacherVideoFragment)state[0], (JoinPoint)state[1]);
        // The call's result, if any, is dropped, so proceed sees null here.
        return null;
    }
}
