/*
 * Defers the static createBundleImpl for around advice. run unboxes an int and a boolean from the
 * captured state and returns the call's result unchanged, so advice can see or replace it.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntBooleanClosure extends AroundClosure {
    public IntBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PickImagesFragment.createBundleImpl(
            Conversions.intValue(state[0]), 
            Conversions.booleanValue(state[1]), 
            (JoinPoint)state[2]);
    }
}
