/*
 * Lets around advice proceed into CxClosure5.handleApply with the CxClosure5 receiver, the
 * TeamCorrectRank value and the join point saved in the state array; the advice gets null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the team rank callback of SingleQuizModuleView; state packs its arguments and the join point, in the caller's order.
 */
public class TeamCorrectRankClosure extends AroundClosure {
    public TeamCorrectRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The receiver slot holds a CxClosure5, not SingleQuizModuleView itself.
        CxClosure5.handleApply((CxClosure5) state[0], (TeamCorrectRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
