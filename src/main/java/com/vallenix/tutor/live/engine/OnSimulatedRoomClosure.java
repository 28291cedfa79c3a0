/*
 * Holds the raw user data list from onDataBlocks, so the around advice can hand it to
 * notifySimulatedRoom for parsing.
 */
package com.vallenix.tutor.live.engine;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnSimulatedRoomClosure extends AroundClosure {
    public OnSimulatedRoomClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This List cast is unchecked; notifySimulatedRoom expects byte array elements.
        ReplayEngineCallbackImpl.notifySimulatedRoom((ReplayEngineCallbackImpl) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
