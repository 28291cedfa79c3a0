/*
 * Holds a fragment and its join point so AspectJ around-advice can proceed into
 * BaseVideoPlayerFragment.attachPlayer.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerAttachPlayerClosure extends AroundClosure {
    public PlayerAttachPlayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        // Slot 0 must be the fragment and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        Object[] _state = (Object[]) this.state;
        BaseVideoPlayerFragment.attachPlayer((BaseVideoPlayerFragment) _state[0], (JoinPoint) _state[1]);
        return null;
    }
}
