/*
 * Carries around advice into updateSingleQuestionStudentRankList of SingleQuizPresenter with a
 * SingleQuestionQuizRankUpdated value.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizRankUpdated;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankListUpdateClosure extends AroundClosure {
    public RankListUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 rank update, 2 JoinPoint; a value of another type in any slot
        // fails the cast with ClassCastException.
        SingleQuizPresenter.updateSingleQuestionStudentRankList_aroundBody20((SingleQuizPresenter) state[0], (SingleQuestionQuizRankUpdated) state[1], (JoinPoint) state[2]);
        return null;
    }
}
