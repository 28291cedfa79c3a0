/*
 * AspectJ around-advice closure that returns a value: run calls TeamPKRoundView.computePKProgress
 * with the view, score info and JoinPoint from state. It boxes the float result with
 * Conversions.floatObject so it fits run's Object return type.
 */
package com.vallenix.tutor.live.module.teampk.view;

import com.vallenix.tutor.live.module.teampk.TeamPKScoreInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeamPkViewFloatAdviceClosure extends AroundClosure {

    public TeamPkViewFloatAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.floatObject(TeamPKRoundView.computePKProgress((TeamPKRoundView) state[0],
                (TeamPKScoreInfo) state[1], (JoinPoint) state[2]));
    }
}
