/*
 * Resumes handleSubmitSuccess of SingleQuizPresenter$13, which receives the Retrofit Call together
 * with the QuizReport.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class QuizReportSuccessClosure extends AroundClosure {
    public QuizReportSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 nested instance, 1 Call, 2 QuizReport, 3 JoinPoint; the body is void, so
        // null is returned.
        SingleQuizPresenter$13.__handleSubmitSuccess_aroundBody4((SingleQuizPresenter$13) state[0], (Call) state[1], (QuizReport) state[2], (JoinPoint) state[3]);
        return null;
    }
}
