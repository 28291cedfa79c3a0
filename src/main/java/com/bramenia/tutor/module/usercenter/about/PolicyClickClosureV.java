/*
 * Lets around advice on a click proceed into ContactServiceClickListener.onContactServiceClicked
 * using the captured listener, clicked View and JoinPoint.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureV extends AroundClosure {

    public PolicyClickClosureV(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Order is listener, View, JoinPoint; run's args parameter is never read.
        Object[] state = this.state;
        AboutFragment.ContactServiceClickListener.onContactServiceClicked((AboutFragment.ContactServiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
