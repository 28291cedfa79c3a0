/*
 * Holds a fragment, an OpenOrder and the join point so around advice can run the original body
 * when it proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenOrderAdviceClosure extends AroundClosure {
    
    public OpenOrderAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its own args and yields null.
        BaseOpenOrderFragment.openOrderAroundBody((BaseOpenOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
        return null;
    }
}
