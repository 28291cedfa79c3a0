/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.qoeArgumentAdvice with a stored
 * fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerObjectResultClosure extends AroundClosure {
    public PlayerObjectResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Returns the call's result as is; slot 0 is the fragment and slot 1 the JoinPoint.
        return BaseVideoPlayerFragment.qoeArgumentAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
    }
}
