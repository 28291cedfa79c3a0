/*
 * Around-advice closure shared by two presenters' submit-error handlers; it picks which body to
 * run by the runtime type of its first state slot.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class QuizReportErrorClosure extends AroundClosure {
    public QuizReportErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // SingleQuizPresenter$13 is tested first; any other state[0] is cast to
        // MultiQuizPresenter$3, so an unrelated type throws ClassCastException. Both paths read
        // [handler, call, error, joinPoint].
        if (this.state[0] instanceof SingleQuizPresenter$13) {
            SingleQuizPresenter$13.__handleSubmitError_aroundBody6((SingleQuizPresenter$13) this.state[0], (Call) this.state[1], (ApiError) this.state[2], (JoinPoint) this.state[3]);
            return null;
        }
        MultiQuizPresenter$3.handleError((MultiQuizPresenter$3) this.state[0], (Call) this.state[1], (ApiError) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
