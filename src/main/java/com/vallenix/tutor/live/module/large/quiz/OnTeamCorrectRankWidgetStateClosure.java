/*
 * Lets around advice proceed into
 * MultiQuizPresenter.onTeamCorrectRankWidgetStateData_aroundBody54, replaying the presenter, the
 * WidgetStateData and the join point captured at construction.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnTeamCorrectRankWidgetStateClosure extends AroundClosure {
    public OnTeamCorrectRankWidgetStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts throw ClassCastException if the state slots are not in the order presenter,
        // data, join point.
        MultiQuizPresenter.onTeamCorrectRankWidgetStateData_aroundBody54((MultiQuizPresenter) state[0], (WidgetStateData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
