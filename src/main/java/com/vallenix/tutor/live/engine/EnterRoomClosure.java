/*
 * Closure that, when run, calls notifyEnterRoom with the instance, the enter result and the join
 * point taken from its constructor array.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EnterRoomClosure extends AroundClosure {
    public EnterRoomClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state2 = this.state;
        // Index 1 holds the boxed Boolean from onEnterRoom; Conversions.booleanValue unboxes it,
        // and the join point must sit at index 2.
        LiveEngineCallbackImpl.notifyEnterRoom((LiveEngineCallbackImpl) state2[0], Conversions.booleanValue(state2[1]),
                (JoinPoint) state2[2]);
        return null;
    }
}
