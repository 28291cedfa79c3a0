/*
 * Lets AspectJ advice around a failed quiz request resume into
 * SingleQuizPresenter$4.handleQuizErrorBody with the captured call and error.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class HandleQuizErrorClosure extends AroundClosure {
    public HandleQuizErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The order in state is the presenter instance, the Retrofit Call, the ApiError, then the
        // join point; any other order fails at the casts.
        SingleQuizPresenter$4.handleQuizErrorBody((SingleQuizPresenter$4) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
