/*
 * Lets AspectJ advice around joining a quiz resume into SingleQuizModuleView.joinQuizBody with the
 * captured id and callback.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class JoinQuizClosure extends AroundClosure {
    public JoinQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds a boxed long that Conversions.longValue unwraps before the call, and the
        // callback follows it in state[2].
        SingleQuizModuleView.joinQuizBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (AsyncDataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
