/*
 * Around-closure that holds a listener, a view and a join point, and passes them to
 * RankAdapterClickListener.performClick when the advice runs it, always returning null.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankAdapterClickClosure extends AroundClosure {
    public RankAdapterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RankAdapterClickListener.performClick((RankAdapterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
