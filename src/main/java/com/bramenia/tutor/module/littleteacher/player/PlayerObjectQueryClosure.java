/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.playerStateAdvice with a stored
 * fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerObjectQueryClosure extends AroundClosure {
    public PlayerObjectQueryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // The result is already an object, so it is returned with no Conversions step.
        return BaseVideoPlayerFragment.playerStateAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
    }
}
