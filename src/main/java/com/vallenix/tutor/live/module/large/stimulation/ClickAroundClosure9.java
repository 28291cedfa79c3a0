/*
 * Around-closure that holds a listener, a view and a join point, and passes them to
 * TeamScoreTabClickListener.performClick when the advice runs it, always returning null.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure9 extends AroundClosure {
    public ClickAroundClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeamScoreTabClickListener.performClick((TeamScoreTabClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
