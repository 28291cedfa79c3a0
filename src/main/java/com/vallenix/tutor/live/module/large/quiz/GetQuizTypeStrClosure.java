/*
 * Proceeds into MultiQuizPresenter.getQuizTypeStr_aroundBody30 for around advice and returns its
 * result as is; state[0] must be the presenter and state[1] the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetQuizTypeStrClosure extends AroundClosure {
    public GetQuizTypeStrClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getQuizTypeStr_aroundBody30((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
