/*
 * Lets AspectJ advice around report building resume into SingleQuizModuleView.buildQuizReportBody,
 * using the view, report and join point captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildQuizReportClosure extends AroundClosure {
    public BuildQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The built report is returned, not discarded, so the advice that called proceed receives
        // it.
        return SingleQuizModuleView.buildQuizReportBody((SingleQuizModuleView) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
    }
}
