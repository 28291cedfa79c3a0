/*
 * AspectJ around-closure that calls QRPayFragment.renderPayment with the captured fragment, a
 * QRPayType, a double amount, a String and the join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QRPayPaymentClosure extends AroundClosure {
    public QRPayPaymentClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Index 2 is stored boxed, so Conversions.doubleValue unboxes it; the join point is last
        // at index 4.
        QRPayFragment.renderPayment((QRPayFragment)state[0], (QRPayPresenter.QRPayType)state[1], Conversions.doubleValue(state[2]), (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}
