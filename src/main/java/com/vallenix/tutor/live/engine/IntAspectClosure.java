/*
 * Closure used by AspectJ around advice: run unboxes the int in state[0], passes it with the
 * JoinPoint in state[1] to DeviceEngineWrapper.getSpeechOutputLevel, and boxes the int result.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAspectClosure extends AroundClosure {
    public IntAspectClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state1) {
        java.lang.Object[] state = this.state;
        int ret = DeviceEngineWrapper.getSpeechOutputLevel(Conversions.intValue(state[0]), (JoinPoint) state[1]);
        // Boxing is needed because run must return an Object.
        return Conversions.intObject(ret);
    }
}
