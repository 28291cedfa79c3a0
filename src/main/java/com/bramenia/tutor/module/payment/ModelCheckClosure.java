/*
 * Closure for CMBPayFragment.interceptOnBackPressedAspect, using the fragment and join point from
 * state slots 0 and 1. The boolean result is boxed with Conversions.booleanObject.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ModelCheckClosure extends AroundClosure {

    public ModelCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return Conversions.booleanObject(CMBPayFragment.interceptOnBackPressedAspect((CMBPayFragment) state[0], (JoinPoint) state[1]));
    }
}
