/*
 * Lets around advice proceed into NpsFragment.getBodyLayoutIdAdvice and returns its int result to
 * the advice.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PolicyIntAdviceClosure extends AroundClosure {

    public PolicyIntAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intObject boxes the int because run must return an Object.
        Object[] state = this.state;
        return Conversions.intObject(NpsFragment.getBodyLayoutIdAdvice((NpsFragment) state[0], (JoinPoint) state[1]));
    }
}
