/*
 * Proceeds into MultiQuizPresenterSubmitCallback.onResult_aroundBody0 for around advice, replaying
 * the callback, the Retrofit Call and the QuizReport result along with the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class Presenter11ReportRetryClosure extends AroundClosure {
    public Presenter11ReportRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // There are four state slots: callback, Call, QuizReport and join point.
        MultiQuizPresenterSubmitCallback.onResult_aroundBody0((MultiQuizPresenterSubmitCallback) state[0], (Call) state[1], (QuizReport) state[2], (JoinPoint) state[3]);
        return null;
    }
}
