/*
 * Lets the advice around onReady run notifySyncMedia, which posts the sync message; the state is
 * the callback instance and the join point.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnSyncMediaClosure extends AroundClosure {
    public OnSyncMediaClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayEngineCallbackImpl.notifySyncMedia((ReplayEngineCallbackImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
