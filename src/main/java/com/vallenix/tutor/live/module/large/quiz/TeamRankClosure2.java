/*
 * When around advice proceeds, run passes the captured TeamRankCallback, TeamCorrectRank and join
 * point to TeamRankCallback.applyBody and returns null, ignoring its args parameter.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamRankClosure2 extends AroundClosure {
    public TeamRankClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeamRankCallback.applyBody((TeamRankCallback) state[0], (TeamCorrectRank) state[1],(JoinPoint) state[2]);
        return null;
    }
}
