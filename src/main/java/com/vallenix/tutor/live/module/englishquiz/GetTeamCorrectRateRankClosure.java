/*
 * Lets around advice run EnglishQuizPresenter.getTeamCorrectRateRank, with the presenter first in
 * state and the join point last.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.network.RetryCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetTeamCorrectRateRankClosure extends AroundClosure {
    public GetTeamCorrectRateRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] holds the long argument as a boxed number, which Conversions.longValue unwraps.
        // state[2] is the retry callback, and null is returned because the wrapped call yields
        // nothing.
        EnglishQuizPresenter.getTeamCorrectRateRank((EnglishQuizPresenter) state[0], Conversions.longValue(state[1]), (RetryCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
