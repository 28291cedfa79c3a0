/*
 * Around-advice closure that forwards a rank fetch ApiError to
 * MultiQuizPresenter$8.handleFetchError.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiQuizRankFetchErrorClosure extends AroundClosure {
    public MultiQuizRankFetchErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is [handler, error, joinPoint], the same handler class as the rank data
        // closure.
        MultiQuizPresenter$8.handleFetchError((MultiQuizPresenter$8) this.state[0], (ApiError) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
