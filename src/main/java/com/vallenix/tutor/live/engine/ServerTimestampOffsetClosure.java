/*
 * Closure that, when run, calls notifyServerTimestampOffset with the instance, the unboxed offset
 * and the join point from its constructor array.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ServerTimestampOffsetClosure extends AroundClosure {
    public ServerTimestampOffsetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Index 1 must hold the Long that onServerTimestampOffset boxed; Conversions.longValue
        // unboxes it, and the join point is read from index 2.
        LiveEngineCallbackImpl.notifyServerTimestampOffset((LiveEngineCallbackImpl) state2[0], Conversions.longValue(state2[1]),
                (JoinPoint) state2[2]);
        return null;
    }
}
