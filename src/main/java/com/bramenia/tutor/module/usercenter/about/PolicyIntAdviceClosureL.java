/*
 * Lets around advice proceed into AboutFragment.getLayoutResIdImpl and returns its int result to
 * the advice.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PolicyIntAdviceClosureL extends AroundClosure {

    public PolicyIntAdviceClosureL(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int is boxed by Conversions.intObject, since run returns Object.
        Object[] state = this.state;
        return Conversions.intObject(AboutFragment.getLayoutResIdImpl((AboutFragment) state[0], (JoinPoint) state[1]));
    }
}
