/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.routeToOrderPage, using the fragment
 * and join point from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectFinishAroundClosure extends AroundClosure {
    public PaymentAspectFinishAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.routeToOrderPage((SpreadOrderFragment) state[0], (JoinPoint) state[1]);
        // routeToOrderPage returns nothing, so null is returned.
        return null;
    }
}
