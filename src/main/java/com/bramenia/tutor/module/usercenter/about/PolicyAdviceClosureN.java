/*
 * Lets around advice proceed into AboutFragment.setupCopyRightImpl with the fragment and JoinPoint
 * captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureN extends AroundClosure {

    public PolicyAdviceClosureN(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's args parameter plays no part here.
        Object[] state = this.state;
        AboutFragment.setupCopyRightImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
