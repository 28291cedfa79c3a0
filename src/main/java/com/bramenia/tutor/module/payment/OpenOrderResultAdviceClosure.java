/*
 * Defers an OpenOrder-taking fragment call for around advice and passes the body's return value
 * back through run.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenOrderResultAdviceClosure extends AroundClosure {
    
    public OpenOrderResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold an OpenOrder or null, or the cast fails.
        return BaseOpenOrderFragment.openOrderResultAroundBody((BaseOpenOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
