/*
 * AspectJ around-advice closure whose state holds a MoveOutTask and the JoinPoint; run passes both
 * to MoveOutTask.startMoveOut and returns null.
 */
package com.vallenix.tutor.live.module.teampk.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamPkViewClickAdviceClosure extends AroundClosure {

    public TeamPkViewClickAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MoveOutTask.startMoveOut((MoveOutTask) state[0], (JoinPoint) state[1]);
        return null;
    }
}
