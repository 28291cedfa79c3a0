/*
 * Lets around advice proceed into AboutFragment.rateImpl using the fragment and JoinPoint stored
 * in state.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureK extends AroundClosure {

    public PolicyAdviceClosureK(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 holds the fragment, index 1 the JoinPoint.
        Object[] state = this.state;
        AboutFragment.rateImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
