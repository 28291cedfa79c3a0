/*
 * Closure for the around advice: when run, it takes the callback instance and join point from the
 * array given at construction and calls notifyCommandConnected.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommandConnectedClosure extends AroundClosure {
    public CommandConnectedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        // The run parameter is ignored. Index 0 must be the instance and index 1 the join point,
        // the order onCommandConnected uses when it builds the array.
        Object[] state2 = this.state;
        LiveEngineCallbackImpl.notifyCommandConnected((LiveEngineCallbackImpl) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
