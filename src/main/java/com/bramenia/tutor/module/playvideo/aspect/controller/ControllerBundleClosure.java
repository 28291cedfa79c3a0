/*
 * Around closure that forwards a stored fragment, Bundle and join point to
 * LittleTeacherVideoFragment.onCreateAdvice and yields null.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerBundleClosure extends AroundClosure {
    public ControllerBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Bundle sits between fragment and JoinPoint, so the constructor array needs three
        // slots in exactly this order.
        LittleTeacherVideoFragment.onCreateAdvice((LittleTeacherVideoFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
