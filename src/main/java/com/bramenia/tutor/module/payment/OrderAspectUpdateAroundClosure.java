/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.updateOrder, with the
 * fragment, the OpenOrder and the join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectUpdateAroundClosure extends AroundClosure {
    public OrderAspectUpdateAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferSpreadOrderFragment.updateOrder((TransferSpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
        // updateOrder returns nothing, so null is the Object result.
        return null;
    }
}
