/*
 * Closure used by AspectJ around advice: run unboxes state[0] to a boolean and passes it, with the
 * JoinPoint in state[1], to DeviceEngineWrapper.setSpeakerMute, then returns null.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanAspectClosure extends AroundClosure {
    public BooleanAspectClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state1) {
        // The argument to run is ignored; only the array given to the constructor is read.
        java.lang.Object[] state = this.state;
        DeviceEngineWrapper.setSpeakerMute(Conversions.booleanValue(state[0]), (JoinPoint) state[1]);
        return null;
    }
}
