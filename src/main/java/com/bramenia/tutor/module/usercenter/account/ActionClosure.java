/*
 * AspectJ around-closure for AccountAspect: run ignores its args, casts the captured aspect and
 * join point from state slots 0 and 1, calls AccountAspect.actionBody and returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionClosure extends AroundClosure {
    public ActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAspect.actionBody((AccountAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
