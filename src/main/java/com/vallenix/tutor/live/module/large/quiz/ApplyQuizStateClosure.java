/*
 * Lets AspectJ advice around a quiz-state change resume into
 * SingleQuizModuleView.applyQuizStateBody, using the arguments captured when the closure was
 * built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyQuizStateClosure extends AroundClosure {
    public ApplyQuizStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The state array must hold the view, the callback, a boxed Boolean (unboxed by
        // Conversions) and the join point, in that order, or a cast fails.
        SingleQuizModuleView.applyQuizStateBody((SingleQuizModuleView) state[0], (AsyncDataCallback) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
