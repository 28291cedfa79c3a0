/*
 * Bridges around advice to MultiQuizPresenter.fetchAndUpdateMultiQuizStudentRankList_aroundBody50,
 * passing the captured presenter, rank update event and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchAndUpdateStudentRankListClosure extends AroundClosure {
    public FetchAndUpdateStudentRankListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args given to run are ignored and the values fixed at construction are used, in the
        // order presenter, LiveQuizRankUpdated, JoinPoint.
        Object[] state = this.state;
        MultiQuizPresenter.fetchAndUpdateMultiQuizStudentRankList_aroundBody50((MultiQuizPresenter) state[0], (LiveQuizRankUpdated) state[1], (JoinPoint) state[2]);
        return null;
    }
}
