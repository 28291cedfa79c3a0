/*
 * Wraps OpenOrderPresenter.loadExpressAvailabilityBody as an AspectJ around-closure, so that when
 * the advice proceeds, the body runs with the presenter, delivery address and join point captured
 * in state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliveryAddressSaveAdvice extends AroundClosure {
    public DeliveryAddressSaveAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body yields no value, so run returns null to the advice.
        OpenOrderPresenter.loadExpressAvailabilityBody((OpenOrderPresenter) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
