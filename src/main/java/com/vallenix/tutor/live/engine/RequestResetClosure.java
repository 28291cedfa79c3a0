/*
 * Defers ReplayEngineWrapper.requestReset in an around closure, reading only the JoinPoint in
 * state[0] and boxing the int result.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestResetClosure extends AroundClosure {
    public RequestResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ReplayEngineWrapper.requestReset((JoinPoint) this.state[0]));
    }
}
