/*
 * Lets AspectJ advice around a team-rank response resume into
 * SingleQuizPresenter$12$1.handleTeamRankBody with the captured call and rank data.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class HandleTeamRankClosure extends AroundClosure {
    public HandleTeamRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the instance, the Retrofit Call, the TeamCorrectRank and the join
        // point, in that order.
        SingleQuizPresenter$12$1.handleTeamRankBody((SingleQuizPresenter$12$1) state[0], (Call) state[1], (TeamCorrectRank) state[2], (JoinPoint) state[3]);
        return null;
    }
}
