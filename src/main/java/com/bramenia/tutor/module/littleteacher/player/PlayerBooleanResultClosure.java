/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.isFragmentAlive with the
 * fragment and join point kept in its state.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerBooleanResultClosure extends AroundClosure {
    public PlayerBooleanResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Boxed through Conversions.booleanObject because run returns Object; slot order is
        // fragment, then JoinPoint.
        return Conversions.booleanObject(BaseVideoPlayerFragment.isFragmentAlive((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]));
    }
}
