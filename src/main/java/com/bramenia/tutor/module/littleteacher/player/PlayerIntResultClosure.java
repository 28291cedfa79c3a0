/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.layoutResIdAdvice and hand back
 * its int result as an object.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerIntResultClosure extends AroundClosure {
    public PlayerIntResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Conversions.intObject boxes the int into an Integer because run must return Object.
        return Conversions.intObject(BaseVideoPlayerFragment.layoutResIdAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]));
    }
}
