/*
 * Lets around advice on a click proceed into SatisfactionClickListener.onSatisfactionClicked,
 * reading listener, View and JoinPoint from the state array.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureU extends AroundClosure {

    public PolicyClickClosureU(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Null goes back to the advice as the call's result.
        Object[] state = this.state;
        AboutFragment.SatisfactionClickListener.onSatisfactionClicked((AboutFragment.SatisfactionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
