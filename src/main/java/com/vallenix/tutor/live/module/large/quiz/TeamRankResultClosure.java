/*
 * Around-advice closure that passes a Retrofit call and its TeamCorrectRank result to
 * MultiQuizPresenter$5$1.handleResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class TeamRankResultClosure extends AroundClosure {
    public TeamRankResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is [handler, call, rank, joinPoint]; run's args are ignored and null is
        // returned.
        MultiQuizPresenter$5$1.handleResult((MultiQuizPresenter$5$1) this.state[0], (Call) this.state[1], (TeamCorrectRank) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
