/*
 * Around closure that ignores its run args and casts its captured state to a
 * SingleQuizTeamRankListener, a TeamCorrectRank and a join point, in that order. It passes them to
 * SingleQuizTeamRankListener.applyBody and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamRankClosure extends AroundClosure {

    public TeamRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleQuizTeamRankListener singleQuizTeamRankListener = (SingleQuizTeamRankListener) state[0];
        SingleQuizTeamRankListener.applyBody(singleQuizTeamRankListener, (TeamCorrectRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
