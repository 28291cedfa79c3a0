/*
 * Around-advice closure: run passes the captured SubmitCallback, Retrofit Call, ApiError and join
 * point to SingleQuizPresenter.SubmitCallback.onError and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class ReportErrorClosure extends AroundClosure {
    public ReportErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is callback, Call, ApiError, join point; the args parameter is not read.
        Object[] state = this.state;
        SingleQuizPresenter.SubmitCallback.onError((SingleQuizPresenter.SubmitCallback) state[0], (Call) state[1], (ApiError) state[2],(JoinPoint) state[3]);
        return null;
    }
}
