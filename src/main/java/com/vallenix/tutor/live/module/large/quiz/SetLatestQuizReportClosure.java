/*
 * Wraps MultiQuizPresenter.setLatestQuizReport_aroundBody62 in an AspectJ AroundClosure, so
 * around-advice can proceed into it with the captured presenter, QuizReport and join point,
 * returning null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetLatestQuizReportClosure extends AroundClosure {
    public SetLatestQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.setLatestQuizReport_aroundBody62((MultiQuizPresenter) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
        return null;
    }
}
