/*
 * Closure that, when run, passes the instance and join point from its constructor array to
 * notifyConnectedIfReady, the check for all three connection flags.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectedCheckClosure extends AroundClosure {
    public ConnectedCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        LiveEngineCallbackImpl.notifyConnectedIfReady((LiveEngineCallbackImpl) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
