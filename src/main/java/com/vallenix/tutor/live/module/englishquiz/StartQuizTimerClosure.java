/*
 * Lets around advice run EnglishQuizPresenter.startQuizTimer with the presenter, a long time value
 * and the join point from state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StartQuizTimerClosure extends AroundClosure {
    public StartQuizTimerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.longValue unwraps the boxed long in state[1] before the call.
        EnglishQuizPresenter.startQuizTimer((EnglishQuizPresenter) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
