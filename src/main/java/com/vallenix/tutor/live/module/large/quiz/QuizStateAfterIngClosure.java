/*
 * Around-advice closure: run evaluates SingleQuizPresenter.quizStateAfterING_aroundBody62 for the
 * captured presenter and join point and boxes the boolean result with Conversions.booleanObject,
 * because run returns Object.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizStateAfterIngClosure extends AroundClosure {
    public QuizStateAfterIngClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        return Conversions.booleanObject(SingleQuizPresenter.quizStateAfterING_aroundBody62((SingleQuizPresenter) this.state[0], (JoinPoint) this.state[1]));
    }
}
