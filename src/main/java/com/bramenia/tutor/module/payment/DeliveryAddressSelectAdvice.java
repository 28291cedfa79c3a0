/*
 * Wraps OpenOrderPresenter.updateDeliveryAddressBody as an AspectJ around-closure, so that when
 * the advice proceeds, the body runs with the captured presenter, selected delivery address and
 * join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliveryAddressSelectAdvice extends AroundClosure {
    public DeliveryAddressSelectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is presenter, address, join point; a different order fails the casts with
        // ClassCastException.
        OpenOrderPresenter.updateDeliveryAddressBody((OpenOrderPresenter) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
