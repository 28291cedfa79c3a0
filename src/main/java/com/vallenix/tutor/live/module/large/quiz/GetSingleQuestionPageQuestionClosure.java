/*
 * Resumes getSingleQuestionPageQuestion of SingleQuizPresenter, which takes one int, and returns
 * its result to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetSingleQuestionPageQuestionClosure extends AroundClosure {
    public GetSingleQuestionPageQuestionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the boxed int argument, unboxed by Conversions.intValue with null read as 0;
        // slot 2 is the JoinPoint.
        return SingleQuizPresenter.getSingleQuestionPageQuestion_aroundBody38((SingleQuizPresenter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
