/*
 * Closure used by AspectJ around advice: run passes the JoinPoint in state[0] to
 * DeviceEngineWrapper.stopRecordingMicrophone and returns that call's result directly.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectAspectClosure extends AroundClosure {
    public ObjectAspectClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state1) {
        // state here is the inherited field, not the ignored argument.
        return DeviceEngineWrapper.stopRecordingMicrophone((JoinPoint) state[0]);
    }
}
