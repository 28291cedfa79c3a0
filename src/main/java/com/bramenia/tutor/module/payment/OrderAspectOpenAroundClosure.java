/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.openOrderStatus, unpacking
 * the fragment, the OpenOrder and the join point from state and returning the result as is.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectOpenAroundClosure extends AroundClosure {
    public OrderAspectOpenAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TransferSpreadOrderFragment.openOrderStatus((TransferSpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
