/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.beforePreparePlayerAdvice with a
 * fragment, a Kotlin Function0 and a join point from its state.
 */
package com.bramenia.tutor.module.littleteacher.player;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFunction0ActionClosure extends AroundClosure {
    public PlayerFunction0ActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // The state layout is fragment, Function0, JoinPoint, and a mismatch at any slot throws
        // ClassCastException.
        BaseVideoPlayerFragment.beforePreparePlayerAdvice((BaseVideoPlayerFragment) _state[0], (Function0) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
