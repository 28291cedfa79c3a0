/*
 * Replays the before-play-on-prepared join point by passing the saved fragment, Kotlin callback
 * and join point to PreviewVideoPlayerFragment.beforePlayOnPreparedAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeforePlayOnPreparedClosure extends AroundClosure {
    public BeforePlayOnPreparedClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = (Object[])this.state;
        // Slot one must hold a Kotlin Function0, or the cast throws ClassCastException.
        PreviewVideoPlayerFragment.beforePlayOnPreparedAdvice((PreviewVideoPlayerFragment) state[0], (Function0) state[1], (JoinPoint) state[2]);
        return null;
    }
}
