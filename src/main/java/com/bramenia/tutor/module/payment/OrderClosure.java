/*
 * Resumes the order fragment's payment-success handling for around advice, passing the captured
 * OpenOrder along with the fragment.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into EarnestOrderFragment.handlePaySucceed.
public class OrderClosure extends AroundClosure {
    public OrderClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // state[1] must be the OpenOrder; a null passes the cast and reaches the handler
        // unchanged.
        EarnestOrderFragment.handlePaySucceed((EarnestOrderFragment)state[0], (OpenOrder)state[1], (JoinPoint)state[2]);
        return null;
    }
}
