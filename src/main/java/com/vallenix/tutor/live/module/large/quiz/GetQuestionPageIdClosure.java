/*
 * Proceeds into SingleQuizModuleView.QuizInfo.getQuestionPageIdBody for around advice; the target
 * in slot 0 is the nested QuizInfo, not the view itself.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.getQuestionPageId; state packs the target and the join point, in the caller's order.
 */
public class GetQuestionPageIdClosure extends AroundClosure {
    public GetQuestionPageIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body's result goes back as run's Object result, for the advice to return.
        return SingleQuizModuleView.QuizInfo.getQuestionPageIdBody((SingleQuizModuleView.QuizInfo) state[0], (JoinPoint) state[1]);
    }
}
