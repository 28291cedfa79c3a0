/*
 * Wraps MultiQuizPresenter.getQuizRankKey_aroundBody64 in an AspectJ AroundClosure, so
 * around-advice can proceed into it with the presenter, the Long argument and the join point it
 * captured.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetQuizRankKeyClosure extends AroundClosure {
    public GetQuizRankKeyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getQuizRankKey_aroundBody64((MultiQuizPresenter) state[0], (Long) state[1], (JoinPoint) state[2]);
    }
}
