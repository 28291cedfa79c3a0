/*
 * AspectJ around-advice closure for TeamPKRoundView.showRound. The state holds the view, the
 * TeamPKScoreInfo, a boxed boolean and the JoinPoint, and run unboxes slot 2 with
 * Conversions.booleanValue before making the call.
 */
package com.vallenix.tutor.live.module.teampk.view;

import com.vallenix.tutor.live.module.teampk.TeamPKScoreInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeamPkViewBooleanAdviceClosure extends AroundClosure {

    public TeamPkViewBooleanAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TeamPKRoundView.showRound((TeamPKRoundView) state[0], (TeamPKScoreInfo) state[1], Conversions.booleanValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
