/*
 * Lets around advice proceed into MultiQuizPresenter.submitMultiQuizAnswers_aroundBody18 with the
 * captured presenter, answers Map and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitMultiQuizAnswersClosure extends AroundClosure {
    public SubmitMultiQuizAnswersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Map is passed as a raw type, so no element types are checked here.
        MultiQuizPresenter.submitMultiQuizAnswers_aroundBody18((MultiQuizPresenter) state[0], (Map) state[1], (JoinPoint) state[2]);
        return null;
    }
}
