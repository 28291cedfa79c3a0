/*
 * Defers ReplayEngineWrapper.setReplayVoiceAdjustParameters with two boxed ints from state[0] and
 * state[1] and the join point in state[2], boxing the int result.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetReplayVoiceAdjustParametersClosure extends AroundClosure {
    public SetReplayVoiceAdjustParametersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both arguments are ints, so swapping their order in state would not fail a cast and
        // would go unnoticed.
        return Conversions.intObject(ReplayEngineWrapper.setReplayVoiceAdjustParameters(Conversions.intValue(state[0]), Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
