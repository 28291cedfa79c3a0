/*
 * Defers ReplayEngineWrapper.videoStopPlay in an around closure, with two boxed ints and the join
 * point taken from state and the int result boxed.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoStopPlayClosure extends AroundClosure {
    public VideoStopPlayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReplayEngineWrapper.videoStopPlay(Conversions.intValue(state[0]), Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
