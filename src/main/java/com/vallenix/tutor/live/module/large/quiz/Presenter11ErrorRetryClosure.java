/*
 * Proceeds into MultiQuizPresenterSubmitCallback.onError_aroundBody2 for around advice, replaying
 * the callback, the Retrofit Call and the ApiError captured along with the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class Presenter11ErrorRetryClosure extends AroundClosure {
    public Presenter11ErrorRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // There are four state slots: callback, Call, ApiError and join point.
        MultiQuizPresenterSubmitCallback.onError_aroundBody2((MultiQuizPresenterSubmitCallback) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
