/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.interceptBackAdvice using a
 * stored fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerBooleanQueryClosure extends AroundClosure {
    public PlayerBooleanQueryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // The boolean result is boxed with Conversions.booleanObject, since run must return an
        // Object.
        return Conversions.booleanObject(BaseVideoPlayerFragment.interceptBackAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]));
    }
}
