/*
 * Defers getBodyLayoutIdImpl and returns its int result boxed through Conversions.intObject,
 * because run must return Object.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PickImagesFragment.getBodyLayoutIdImpl((PickImagesFragment) state[0], (JoinPoint)state[1]));
    }
}
