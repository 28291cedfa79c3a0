/*
 * Lets the around advice in LiveAspect trigger
 * ReplayEngineCallbackImpl.notifyAudioStreamTypeChanged for a captured callback object and stream
 * type, returning null because the target is void.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnAudioStreamTypeChangedClosure extends AroundClosure {
    public OnAudioStreamTypeChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order matches the array built in audioStreamTypeChanged: instance, boxed
        // stream type, then join point.
        ReplayEngineCallbackImpl.notifyAudioStreamTypeChanged((ReplayEngineCallbackImpl) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
