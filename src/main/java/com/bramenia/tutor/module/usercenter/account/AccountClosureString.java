/*
 * Defers AccountAspect.onAccountString for around advice with the saved aspect, string and join
 * point; null is returned.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosureString extends AroundClosure {
    public AccountClosureString(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAspect.onAccountString((AccountAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
