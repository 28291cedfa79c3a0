/*
 * AspectJ closure for AccountAspect; unlike ActionClosure, run returns whatever
 * AccountAspect.resultBody gives for the aspect and join point in state slots 0 and 1.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultClosure extends AroundClosure {
    public ResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AccountAspect.resultBody((AccountAspect) state[0], (JoinPoint) state[1]);
    }
}
