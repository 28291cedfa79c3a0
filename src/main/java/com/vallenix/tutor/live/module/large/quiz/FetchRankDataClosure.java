/*
 * Proceeds from around advice into MultiQuizPresenter.fetchRankData_aroundBody24 with the captured
 * presenter and join point, and returns null because the body returns nothing.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchRankDataClosure extends AroundClosure {
    public FetchRankDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenter.fetchRankData_aroundBody24((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
