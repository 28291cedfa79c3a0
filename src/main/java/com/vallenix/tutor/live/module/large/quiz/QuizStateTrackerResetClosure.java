/*
 * Around-advice closure: run forwards the captured view and join point to
 * MultiQuizModuleView.doCloseMultiQuizOptions; it declares Throwable, so failures reach the advice
 * unchanged.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizStateTrackerResetClosure extends AroundClosure {
    public QuizStateTrackerResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizModuleView.doCloseMultiQuizOptions((MultiQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
