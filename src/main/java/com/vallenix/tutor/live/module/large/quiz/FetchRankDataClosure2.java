/*
 * Lets around advice proceed into the fetchRankData body of SingleQuizPresenter, taking the
 * presenter from state slot 0 and the JoinPoint from slot 1.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchRankDataClosure2 extends AroundClosure {
    public FetchRankDataClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleQuizPresenter.fetchRankData_aroundBody22((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        // The body is void, so proceeding always yields null.
        return null;
    }
}
