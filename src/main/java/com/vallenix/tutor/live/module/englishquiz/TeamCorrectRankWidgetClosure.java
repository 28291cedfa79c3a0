/*
 * Lets around advice run EnglishQuizPresenter.onTeamCorrectRankWidgetStateData from state, which
 * holds the presenter, then the WidgetStateData, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamCorrectRankWidgetClosure extends AroundClosure {
    public TeamCorrectRankWidgetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each slot is cast in that order, and null is returned because the handler returns
        // nothing.
        EnglishQuizPresenter.onTeamCorrectRankWidgetStateData((EnglishQuizPresenter) state[0], (WidgetStateData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
