/*
 * AspectJ around-advice closure whose state holds a RetryClickListener, the clicked View and the
 * JoinPoint; run forwards them to RetryClickListener.handleClick and returns null.
 */
package com.vallenix.tutor.live.module.teampk.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamPkTipViewClickAdviceClosure extends AroundClosure {

    public TeamPkTipViewClickAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RetryClickListener.handleClick((RetryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
