package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets around advice proceed into showQuizRank of SingleQuizPresenter with a
 * CorrectCountRank.
 */
public class ShowQuizRankClosure extends AroundClosure {
    public ShowQuizRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 CorrectCountRank, 2 JoinPoint; the body is void.
        SingleQuizPresenter.showQuizRank_aroundBody42((SingleQuizPresenter) state[0], (CorrectCountRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
