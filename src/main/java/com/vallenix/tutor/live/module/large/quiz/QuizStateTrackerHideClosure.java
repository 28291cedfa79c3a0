/*
 * Around-advice closure whose run passes the MultiQuizModuleView in slot 0 and the join point in
 * slot 1 to doCloseMultiQuizReportPage, returning null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizStateTrackerHideClosure extends AroundClosure {
    public QuizStateTrackerHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizModuleView.doCloseMultiQuizReportPage((MultiQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
