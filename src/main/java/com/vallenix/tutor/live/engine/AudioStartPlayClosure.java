/*
 * Packs the arguments of a ReplayEngineWrapper.audioStartPlay call into an AspectJ around closure,
 * so advice can run it later and get the int result boxed.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioStartPlayClosure extends AroundClosure {
    public AudioStartPlayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must hold the boxed int argument and state[1] the JoinPoint, or these casts
        // fail.
        return Conversions.intObject(ReplayEngineWrapper.audioStartPlay(Conversions.intValue(state[0]), (JoinPoint) state[1]));
    }
}
