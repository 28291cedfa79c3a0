/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.handleOrderResult, unpacking
 * the fragment, the OpenOrder and the join point from state and returning the result unchanged.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectResultAroundClosure extends AroundClosure {
    public OrderAspectResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TransferSpreadOrderFragment.handleOrderResult((TransferSpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
