/*
 * Closure used by AspectJ around advice: run passes the MicrophoneRecordingCallback in state[0]
 * and the JoinPoint in state[1] to DeviceEngineWrapper.startRecordingMicrophone and returns its
 * int result boxed.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MicrophoneCallbackAspectClosure extends AroundClosure {
    public MicrophoneCallbackAspectClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state1) {
        java.lang.Object[] state = this.state;
        int ret = DeviceEngineWrapper.startRecordingMicrophone((MicrophoneRecordingCallback) state[0], (JoinPoint) state[1]);
        // Boxed with Conversions.intObject because run must return an Object.
        return Conversions.intObject(ret);
    }
}
