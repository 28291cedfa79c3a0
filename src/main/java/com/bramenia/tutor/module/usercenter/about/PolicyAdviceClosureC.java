/*
 * Lets around advice proceed into AboutFragment.setupBackDoorOpenWebViewImpl with the fragment and
 * JoinPoint stored at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureC extends AroundClosure {

    public PolicyAdviceClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's own args are never read.
        Object[] state = this.state;
        AboutFragment.setupBackDoorOpenWebViewImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
