/*
 * Wraps NavbarTipHideClosure.checkAddressBody as an AspectJ around-closure and returns its boolean
 * result to the advice as a boxed object.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentAddressCheckAdvice extends AroundClosure {
    public PaymentAddressCheckAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result is boxed with Conversions.booleanObject because run must return an Object.
        return Conversions.booleanObject(NavbarTipHideClosure.checkAddressBody((NavbarTipHideClosure) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]));
    }
}
