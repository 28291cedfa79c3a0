/*
 * Lets around advice run the commitment click handler, replaying the listener, view and join point
 * captured at construction instead of the array passed to run.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommitmentClickClosure extends AroundClosure {
    public CommitmentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts assume slots 0, 1 and 2 hold listener, view and join point; any other order
        // throws ClassCastException.
        AboutFragment.CommitmentClickListener.onCommitmentClicked((AboutFragment.CommitmentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
