/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.onCurrentPositionChangedAdvice
 * using five stored values: a fragment, an int, two strings and a join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerIntStringPairClosure extends AroundClosure {
    public PlayerIntStringPairClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Slot 1 holds the int as a boxed object and is unboxed with Conversions.intValue, while
        // slots 2 and 3 must be String or null.
        BaseVideoPlayerFragment.onCurrentPositionChangedAdvice((BaseVideoPlayerFragment) _state[0], Conversions.intValue(_state[1]), (String) _state[2], (String) _state[3], (JoinPoint) _state[4]);
        return null;
    }
}
