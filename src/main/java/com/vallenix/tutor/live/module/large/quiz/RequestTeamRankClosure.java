/*
 * Runs MultiQuizPresenter$5.requestTeamRank as an around-advice closure, for the instance captured
 * in its state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestTeamRankClosure extends AroundClosure {
    public RequestTeamRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State is [handler, joinPoint]; the args parameter is not read.
        MultiQuizPresenter$5.requestTeamRank((MultiQuizPresenter$5) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
