/*
 * Proceeds into SingleQuizPresenter$12$1.onResultBody for around advice on a rank response,
 * passing the callback, the Retrofit Call, the TeamCorrectRank and the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;

import retrofit2.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the team rank result; state packs the callback, call, rank and the join point.
 */
public class RankResultClosure extends AroundClosure {
    public RankResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order must match the body's parameters; run returns null.
        SingleQuizPresenter$12$1.onResultBody((SingleQuizPresenter$12$1) state[0], (Call) state[1], (TeamCorrectRank) state[2], (JoinPoint) state[3]);
        return null;
    }
}
