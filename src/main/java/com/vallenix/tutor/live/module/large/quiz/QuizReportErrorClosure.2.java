package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

/**
 * Closure that lets around advice proceed into the submit-error handler of SingleQuizPresenter$13
 * with the call and ApiError.
 */
public class QuizReportErrorClosure extends AroundClosure {
    public QuizReportErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are fixed: 0 target, 1 Call, 2 ApiError, 3 JoinPoint; a different order fails the
        // casts.
        SingleQuizPresenter$13.__handleSubmitError_aroundBody6((SingleQuizPresenter$13) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
