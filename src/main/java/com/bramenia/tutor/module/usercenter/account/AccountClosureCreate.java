/*
 * Defers AccountAspect.onCreate for around advice using only the saved aspect in slot 0 and the
 * join point in slot 1.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosureCreate extends AroundClosure {
    public AccountClosureCreate(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAspect.onCreate((AccountAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
