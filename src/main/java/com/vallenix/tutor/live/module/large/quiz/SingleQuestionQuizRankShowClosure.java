/*
 * Lets around advice proceed into onSingleQuestionQuizRankShow of SingleQuizPresenter for one
 * SingleQuestionQuizState.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleQuestionQuizRankShowClosure extends AroundClosure {
    public SingleQuestionQuizRankShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 quiz state, 2 JoinPoint, read from the array given at
        // construction rather than from run's own args.
        SingleQuizPresenter.onSingleQuestionQuizRankShow_aroundBody30((SingleQuizPresenter) state[0], (SingleQuestionQuizState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
