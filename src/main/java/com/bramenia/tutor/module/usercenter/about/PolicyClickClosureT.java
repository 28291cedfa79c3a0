/*
 * Lets around advice on a click proceed into ScoreClickListener.onScoreClicked with the listener,
 * View and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureT extends AroundClosure {

    public PolicyClickClosureT(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots are read by fixed index, so the constructor's array must keep that order.
        Object[] state = this.state;
        AboutFragment.ScoreClickListener.onScoreClicked((AboutFragment.ScoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
