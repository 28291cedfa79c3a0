/*
 * Proceeds into SingleQuizPresenter$12$1.onErrorBody for around advice on the rank request's
 * error, passing the callback, the Retrofit Call, the ApiError and the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import retrofit2.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the team rank error; state packs the callback, call, error and the join point.
 */
public class RankErrorClosure extends AroundClosure {
    public RankErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body is void, so null goes back to the advice.
        SingleQuizPresenter$12$1.onErrorBody((SingleQuizPresenter$12$1) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
