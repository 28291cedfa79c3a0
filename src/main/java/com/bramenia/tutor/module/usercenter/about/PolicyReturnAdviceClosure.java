/*
 * Lets around advice proceed into AboutFragment.getViewModelImpl and hands its result back
 * unchanged as run's return value.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyReturnAdviceClosure extends AroundClosure {

    public PolicyReturnAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 holds the fragment, index 1 the JoinPoint.
        Object[] state = this.state;
        return AboutFragment.getViewModelImpl((AboutFragment) state[0], (JoinPoint) state[1]);
    }
}
