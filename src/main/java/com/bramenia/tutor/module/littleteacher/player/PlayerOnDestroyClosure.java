/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.onDestroyAdvice using the
 * fragment and join point kept in state.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerOnDestroyClosure extends AroundClosure {
    public PlayerOnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // Because run declares throws Throwable, a failure in the call propagates to the advice
        // and is not caught here.
        BaseVideoPlayerFragment.onDestroyAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
