/*
 * Around-closure built by RankResultCallback.apply; run hands the callback, the rank result, which
 * may be null, and the join point to updateRankBody.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class RankClosure extends AroundClosure {
    public RankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RankResultCallback.updateRankBody((RankResultCallback) this.state[0], (com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
