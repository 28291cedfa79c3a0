/*
 * Around-advice closure: run reads slots 0 and 1 of this.state directly, calls
 * SingleQuizPresenter.quizStateING_aroundBody60 and returns its boolean boxed, so true arrives as
 * a Boolean true.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizStateIngClosure extends AroundClosure {
    public QuizStateIngClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        return Conversions.booleanObject(SingleQuizPresenter.quizStateING_aroundBody60((SingleQuizPresenter) this.state[0], (JoinPoint) this.state[1]));
    }
}
