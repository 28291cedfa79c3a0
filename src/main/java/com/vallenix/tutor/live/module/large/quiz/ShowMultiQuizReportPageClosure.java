/*
 * Lets around advice proceed into MultiQuizPresenter.showMultiQuizReportPage_aroundBody28 with the
 * captured presenter, QuizReport, flag and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowMultiQuizReportPageClosure extends AroundClosure {
    public ShowMultiQuizReportPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] holds a boxed Boolean, which Conversions.booleanValue unboxes before the call.
        MultiQuizPresenter.showMultiQuizReportPage_aroundBody28((MultiQuizPresenter) state[0], (QuizReport) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
