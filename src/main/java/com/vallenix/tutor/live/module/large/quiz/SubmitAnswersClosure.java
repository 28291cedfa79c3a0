/*
 * Proceeds into MultiQuizPresenter.submitAnswers_aroundBody22 for around advice, passing the
 * presenter, the answers Map and the join point from the closure state, in that order.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitAnswersClosure extends AroundClosure {
    public SubmitAnswersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenter.submitAnswers_aroundBody22((MultiQuizPresenter) state[0], (Map) state[1], (JoinPoint) state[2]);
        return null;
    }
}
