/*
 * Lets AspectJ advice around a failed answer submission resume into
 * SingleQuizPresenter$5.submitQuizErrorBody with the captured call and error.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class SubmitQuizErrorClosure extends AroundClosure {
    public SubmitQuizErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the instance, the Retrofit Call, the ApiError and the join point,
        // in that order, and any body result is dropped.
        SingleQuizPresenter$5.submitQuizErrorBody((SingleQuizPresenter$5) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
