package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the report callback of MultiQuizModuleView.showMultiQuizReport; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizReportClosure extends AroundClosure {
    public MultiQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        QuizReportCallback.applyBody((QuizReportCallback) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
        return null;
    }
}
