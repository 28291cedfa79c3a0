/*
 * Lets around advice proceed into AboutFragment.resetVersionCheckImpl using the fragment and
 * JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureD extends AroundClosure {

    public PolicyAdviceClosureD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Null goes back to the advice as the call's result.
        Object[] state = this.state;
        AboutFragment.resetVersionCheckImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
