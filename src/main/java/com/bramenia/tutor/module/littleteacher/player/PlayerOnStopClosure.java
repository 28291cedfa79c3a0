/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.onStopAdvice using the fragment
 * and join point held in state.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerOnStopClosure extends AroundClosure {
    public PlayerOnStopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // Exceptions from the call propagate, since run declares throws Throwable.
        BaseVideoPlayerFragment.onStopAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
