/*
 * Around closure that calls LittleTeacherVideoFragment.initModuleAdvice with the stored fragment,
 * View and join point, then returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerViewClosure extends AroundClosure {
    public ControllerViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The array order is fragment, View, JoinPoint; the declared throws Throwable lets
        // failures from the advice propagate to the caller.
        LittleTeacherVideoFragment.initModuleAdvice((LittleTeacherVideoFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
