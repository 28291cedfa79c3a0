/*
 * Lets around advice on a click proceed into FeedbackClickListener.onFeedbackClicked using the
 * listener, clicked View and JoinPoint held in state.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureS extends AroundClosure {

    public PolicyClickClosureS(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is the listener, 1 the View, 2 the JoinPoint.
        Object[] state = this.state;
        AboutFragment.FeedbackClickListener.onFeedbackClicked((AboutFragment.FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
