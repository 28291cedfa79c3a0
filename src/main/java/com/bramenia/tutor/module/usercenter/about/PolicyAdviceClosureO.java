/*
 * Lets around advice proceed into AboutFragment.setupVersionInfoImpl, reading the fragment and
 * JoinPoint from the inherited state array.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureO extends AroundClosure {

    public PolicyAdviceClosureO(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Null is returned to the advice as the call's result.
        Object[] state = this.state;
        AboutFragment.setupVersionInfoImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
