/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.showLoadingView using the
 * fragment and join point kept in state.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerShowLoadingViewClosure extends AroundClosure {
    public PlayerShowLoadingViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // Exceptions thrown by the call are not caught here, because run declares throws
        // Throwable.
        BaseVideoPlayerFragment.showLoadingView((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
