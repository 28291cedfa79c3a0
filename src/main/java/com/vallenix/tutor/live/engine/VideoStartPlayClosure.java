/*
 * Defers ReplayEngineWrapper.videoStartPlay for two ints and a target View held in state, boxing
 * the int result for the around advice.
 */
package com.vallenix.tutor.live.engine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoStartPlayClosure extends AroundClosure {
    public VideoStartPlayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state layout is two boxed ints, then the View, then the join point.
        return Conversions.intObject(ReplayEngineWrapper.videoStartPlay(Conversions.intValue(state[0]), Conversions.intValue(state[1]), (View) state[2], (JoinPoint) state[3]));
    }
}
