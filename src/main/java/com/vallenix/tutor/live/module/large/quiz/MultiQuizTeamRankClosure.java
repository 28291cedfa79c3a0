package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the team rank callback of MultiQuizModuleView.showTeamQuizRank; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizTeamRankClosure extends AroundClosure {
    public MultiQuizTeamRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TeamRankCallback.applyBody((TeamRankCallback) state[0], (TeamCorrectRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
