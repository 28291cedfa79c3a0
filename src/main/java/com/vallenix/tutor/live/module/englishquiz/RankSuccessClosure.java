/*
 * Lets around advice run RankCallback.onSuccess from state, which holds the callback, then the
 * Retrofit Call, then the QuizTeamCorrectRateRank body, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class RankSuccessClosure extends AroundClosure {
    public RankSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each entry is cast to its parameter type in that fixed order, and null is returned.
        RankCallback.onSuccess((RankCallback) state[0], (Call) state[1], (QuizTeamCorrectRateRank) state[2], (JoinPoint) state[3]);
        return null;
    }
}
