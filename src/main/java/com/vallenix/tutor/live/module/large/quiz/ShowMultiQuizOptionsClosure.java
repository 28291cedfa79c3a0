/*
 * Proceeds into MultiQuizPresenter.showMultiQuizOptions_aroundBody48 for around advice, replaying
 * the presenter, the QuizAnswerResult, a flag and the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowMultiQuizOptionsClosure extends AroundClosure {
    public ShowMultiQuizOptionsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The flag at state[2] is stored boxed and is unboxed here; state[3] holds the join point.
        MultiQuizPresenter.showMultiQuizOptions_aroundBody48((MultiQuizPresenter) state[0], (QuizAnswerResult) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
