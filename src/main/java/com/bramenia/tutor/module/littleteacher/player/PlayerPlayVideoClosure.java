/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.playVideoAdvice with a stored
 * fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerPlayVideoClosure extends AroundClosure {
    public PlayerPlayVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // The state must be an Object[] with the fragment first and the JoinPoint second.
        BaseVideoPlayerFragment.playVideoAdvice((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
