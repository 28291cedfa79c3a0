/*
 * Runs a stored click for QuickBallotViewWrapper.onClickInternal. Slots 0, 1 and 2 of the state
 * array hold the wrapper, the clicked View and the JoinPoint. The run arguments are ignored, and
 * run always returns null.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.quick;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickBallotClickClosure extends AroundClosure {
    public QuickBallotClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        QuickBallotViewWrapper.onClickInternal((QuickBallotViewWrapper) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
