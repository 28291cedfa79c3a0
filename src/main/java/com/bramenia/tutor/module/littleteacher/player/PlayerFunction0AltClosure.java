/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.beforePlayOnPreparedAdvice,
 * passing a stored fragment, Kotlin Function0 and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFunction0AltClosure extends AroundClosure {
    public PlayerFunction0AltClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Slots are fragment, Function0, JoinPoint in that order, and run returns null whatever
        // the call does.
        BaseVideoPlayerFragment.beforePlayOnPreparedAdvice((BaseVideoPlayerFragment) _state[0], (Function0) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
