/*
 * Lets around advice run RankWrapperCallback.onSuccess from state, which holds the wrapper
 * callback, then the Retrofit Call, then the QuizTeamCorrectRateRank body, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class RankSuccessWrapperClosure extends AroundClosure {
    public RankSuccessWrapperClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow that fixed slot order, and run returns null because the handler returns
        // nothing.
        RankWrapperCallback.onSuccess((RankWrapperCallback) state[0], (Call) state[1], (QuizTeamCorrectRateRank) state[2], (JoinPoint) state[3]);
        return null;
    }
}
