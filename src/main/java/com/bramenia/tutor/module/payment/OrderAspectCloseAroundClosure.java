/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.closeOrder, with the
 * fragment and join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectCloseAroundClosure extends AroundClosure {
    public OrderAspectCloseAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferSpreadOrderFragment.closeOrder((TransferSpreadOrderFragment) state[0], (JoinPoint) state[1]);
        // closeOrder returns nothing, so null stands in as the Object result.
        return null;
    }
}
