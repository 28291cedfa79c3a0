/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.pauseVideoAdvice with the
 * fragment and join point stored at construction.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerPauseVideoClosure extends AroundClosure {
    public PlayerPauseVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // Any Throwable from the call passes straight through to the advice.
        BaseVideoPlayerFragment.pauseVideoAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
