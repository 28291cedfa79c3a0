/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.updatePlayBar with a stored
 * fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerUpdatePlayBarClosure extends AroundClosure {
    public PlayerUpdatePlayBarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Slot 0 is the fragment and slot 1 the JoinPoint, and no value is passed back.
        BaseVideoPlayerFragment.updatePlayBar((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
