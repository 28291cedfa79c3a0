/*
 * Runs a stored click for UnderstandChoiceClickListener.handleUnderstandClick. Slots 0, 1 and 2 of
 * the state array hold the listener, the clicked View and the JoinPoint. The run arguments are
 * ignored, and run always returns null.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.understand;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnderstandBallotClickClosure extends AroundClosure {
    public UnderstandBallotClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnderstandChoiceClickListener.handleUnderstandClick((UnderstandChoiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
