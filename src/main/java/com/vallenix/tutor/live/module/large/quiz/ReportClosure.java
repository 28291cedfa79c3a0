/*
 * Around closure that ignores its run args and casts its captured state to a
 * SingleQuizReportListener, a QuizReport and a join point, in that order. It passes them to
 * SingleQuizReportListener.applyBody and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClosure extends AroundClosure {

    public ReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizReportListener singleQuizReportListener = (SingleQuizReportListener) state[0];
        SingleQuizReportListener.applyBody(singleQuizReportListener, (QuizReport) state[1], (JoinPoint) state[2]);
        return null;
    }
}
