/*
 * Lets around advice on a click proceed into FaqClickListener.onFaqClicked, passing the listener,
 * View and JoinPoint stored at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureR extends AroundClosure {

    public PolicyClickClosureR(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's own args are ignored in favour of captured state.
        Object[] state = this.state;
        AboutFragment.FaqClickListener.onFaqClicked((AboutFragment.FaqClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
