/*
 * Proceeds into MultiQuizPresenter.onLiveQuizRankUpdated_aroundBody44 for around advice with the
 * stored presenter, LiveQuizRankUpdated event and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnLiveQuizRankUpdatedClosure extends AroundClosure {
    public OnLiveQuizRankUpdatedClosure(Object[] args) {
        super(args);
    }

    /**
     * Declares Throwable so anything the wrapped handler throws reaches the advice that called
     * proceed.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.onLiveQuizRankUpdated_aroundBody44((MultiQuizPresenter) state[0], (LiveQuizRankUpdated) state[1], (JoinPoint) state[2]);
        return null;
    }
}
