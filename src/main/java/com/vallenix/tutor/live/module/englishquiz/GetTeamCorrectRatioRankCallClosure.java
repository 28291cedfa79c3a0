/*
 * Lets around advice run EnglishQuizPresenter.getTeamCorrectRatioRankCall, with the presenter in
 * state[0] and the join point in state[2].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetTeamCorrectRatioRankCallClosure extends AroundClosure {
    public GetTeamCorrectRatioRankCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The long in state[1] is unwrapped with Conversions.longValue, and the call object is
        // returned unchanged.
        return EnglishQuizPresenter.getTeamCorrectRatioRankCall((EnglishQuizPresenter) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
    }
}
