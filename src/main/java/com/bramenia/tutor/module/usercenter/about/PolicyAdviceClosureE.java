/*
 * Lets around advice proceed into AboutFragment.setupClickListenersImpl, reading the fragment and
 * JoinPoint from the state array.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureE extends AroundClosure {

    public PolicyAdviceClosureE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A different element order makes these casts throw.
        Object[] state = this.state;
        AboutFragment.setupClickListenersImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
