/*
 * Passes a PhotoAspect, Throwable and join point to runHandleError and boxes its boolean result
 * with Conversions.booleanObject, because run must hand back an Object.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PhotoFragmentThrowableClosure extends AroundClosure {

    public PhotoFragmentThrowableClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(PhotoAspect.runHandleError((PhotoAspect) state[0], (Throwable) state[1], (JoinPoint) state[2]));
    }
}
