/*
 * Defers ReplayEngineWrapper.setStreamInfo with the byte array from state[0] and the join point
 * from state[1], returning the boxed int result.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetStreamInfoClosure extends AroundClosure {
    public SetStreamInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReplayEngineWrapper.setStreamInfo((byte[]) state[0], (JoinPoint) state[1]));
    }
}
