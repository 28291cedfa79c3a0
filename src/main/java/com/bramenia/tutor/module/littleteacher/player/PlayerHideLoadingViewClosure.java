/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.hideLoadingView using the
 * fragment and join point stored at construction.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerHideLoadingViewClosure extends AroundClosure {
    public PlayerHideLoadingViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // run declares throws Throwable, so anything the call throws reaches the advice unchanged.
        BaseVideoPlayerFragment.hideLoadingView((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
