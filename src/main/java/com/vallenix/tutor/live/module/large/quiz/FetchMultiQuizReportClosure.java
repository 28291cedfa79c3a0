/*
 * Lets around advice proceed into MultiQuizPresenter.fetchMultiQuizReport_aroundBody32 using the
 * presenter and join point stored when the closure was built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchMultiQuizReportClosure extends AroundClosure {
    public FetchMultiQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenter.fetchMultiQuizReport_aroundBody32((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        // There is nothing to return, so the result is null.
        return null;
    }
}
