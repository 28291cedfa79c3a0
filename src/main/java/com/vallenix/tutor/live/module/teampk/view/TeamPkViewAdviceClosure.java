/*
 * AspectJ around-advice closure with a two-slot state, the TeamPKRoundView and the JoinPoint; run
 * hands both to TeamPKRoundView.hideRound and returns null.
 */
package com.vallenix.tutor.live.module.teampk.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamPkViewAdviceClosure extends AroundClosure {

    public TeamPkViewAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeamPKRoundView.hideRound((TeamPKRoundView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
