/*
 * Around-advice closure that passes a Retrofit call and the QuizReport it returned to
 * MultiQuizPresenter$3.handleResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class QuizReportResultClosure extends AroundClosure {
    public QuizReportResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Unlike the error closure, no type check is made: state[0] is always cast to
        // MultiQuizPresenter$3, with state [handler, call, report, joinPoint].
        MultiQuizPresenter$3.handleResult((MultiQuizPresenter$3) this.state[0], (Call) this.state[1], (QuizReport) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
