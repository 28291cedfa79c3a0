/*
 * When around advice proceeds, run hands the captured SubmitCallback, Retrofit Call,
 * FullSingleQuizReport and join point to SingleQuizPresenter.SubmitCallback.onSuccess and returns
 * null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.FullSingleQuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class ReportSuccessClosure extends AroundClosure {
    public ReportSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor-captured state, not the args parameter.
        Object[] state = this.state;
        SingleQuizPresenter.SubmitCallback.onSuccess((SingleQuizPresenter.SubmitCallback) state[0], (Call) state[1], (FullSingleQuizReport) state[2],(JoinPoint) state[3]);
        return null;
    }
}
