/*
 * Lets around advice proceed into updateViewAndFetchRank of SingleQuizPresenter$13 with a
 * QuizReport.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizReportApplyClosure extends AroundClosure {
    public QuizReportApplyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 nested instance, 1 QuizReport, 2 JoinPoint; run declares Throwable so the
        // body's exceptions reach the advice.
        SingleQuizPresenter$13.__updateViewAndFetchRank_aroundBody0((SingleQuizPresenter$13) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
        return null;
    }
}
