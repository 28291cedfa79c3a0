/*
 * Resumes parseSingleQuestionQuizState of SingleQuizPresenter, which takes one boolean and returns
 * nothing.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ParseSingleQuestionStateClosure extends AroundClosure {
    public ParseSingleQuestionStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is the boxed flag, read with Conversions.booleanValue so null counts as false;
        // slot 2 is the JoinPoint.
        SingleQuizPresenter.parseSingleQuestionQuizState_aroundBody18((SingleQuizPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
