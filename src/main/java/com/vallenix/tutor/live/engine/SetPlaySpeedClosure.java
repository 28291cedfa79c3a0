/*
 * Defers ReplayEngineWrapper.setPlaySpeed in an around closure; state[0] is the boxed float speed
 * and state[1] the join point, and the int result comes back boxed.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetPlaySpeedClosure extends AroundClosure {
    public SetPlaySpeedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReplayEngineWrapper.setPlaySpeed(Conversions.floatValue(state[0]), (JoinPoint) state[1]));
    }
}
