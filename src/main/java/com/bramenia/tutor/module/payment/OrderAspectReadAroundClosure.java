/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.readOrder, with the fragment
 * and join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectReadAroundClosure extends AroundClosure {
    public OrderAspectReadAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TransferSpreadOrderFragment.readOrder((TransferSpreadOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
