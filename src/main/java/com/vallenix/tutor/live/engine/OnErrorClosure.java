/*
 * Forwards a captured onProgress call to ReplayEngineCallbackImpl.notifyError once the around
 * advice runs the closure; run returns null because the target is void.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnErrorClosure extends AroundClosure {
    public OnErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state layout follows onProgress: instance, boxed errorCode, boxed kickReason, then
        // join point.
        ReplayEngineCallbackImpl.notifyError((ReplayEngineCallbackImpl) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
