/*
 * Carries around advice into onTeamCorrectRankWidgetStateData of SingleQuizPresenter with one
 * WidgetStateData.
 */
package com.vallenix.tutor.live.module.large.quiz;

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
        // Slots are 0 presenter, 1 widget state data, 2 JoinPoint; the body is void, so null is
        // returned.
        SingleQuizPresenter.onTeamCorrectRankWidgetStateData_aroundBody32((SingleQuizPresenter) state[0], (WidgetStateData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
