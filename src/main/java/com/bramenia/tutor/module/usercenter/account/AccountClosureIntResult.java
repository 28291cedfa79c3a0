/*
 * Runs AccountAspect.onIntResult for around advice and boxes its int with Conversions.intObject,
 * since run must return an Object.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountClosureIntResult extends AroundClosure {
    public AccountClosureIntResult(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AccountAspect.onIntResult((AccountAspect) state[0], (JoinPoint) state[1]));
    }
}
