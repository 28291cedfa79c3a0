/*
 * Around-advice closure that forwards a CorrectCountRank result to
 * MultiQuizPresenter$8.handleRankData.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiQuizRankDataClosure extends AroundClosure {
    public MultiQuizRankDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads [handler, rank, joinPoint] from state; run's args are ignored and null is
        // returned.
        MultiQuizPresenter$8.handleRankData((MultiQuizPresenter$8) this.state[0], (CorrectCountRank) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
