/*
 * Around-advice closure whose run returns whatever SingleQuizPresenter.getQuizRankKey_aroundBody66
 * returns for the captured presenter and join point, so the advice receives that value from
 * proceed.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetQuizRankKeyClosure2 extends AroundClosure {
    public GetQuizRankKeyClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return SingleQuizPresenter.getQuizRankKey_aroundBody66((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
