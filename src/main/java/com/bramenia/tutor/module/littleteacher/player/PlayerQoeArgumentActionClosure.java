/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.logVideoPlayQoeAdvice, passing a
 * stored fragment, a QoeVideoPlayArgument and a join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerQoeArgumentActionClosure extends AroundClosure {
    public PlayerQoeArgumentActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Slots are fragment, QoeVideoPlayArgument, JoinPoint in that order, and a mismatched type
        // at any slot throws ClassCastException.
        BaseVideoPlayerFragment.logVideoPlayQoeAdvice((BaseVideoPlayerFragment) _state[0], (QoeVideoPlayArgument) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
