/*
 * Resumes the presenter's order id lookup for around advice and returns the id boxed as an object.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayPresenter.getOrderIdBody.
public class GetOrderIdClosure extends AroundClosure {
    public GetOrderIdClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // intObject boxes the int result into an Integer to fit the Object return type.
        return Conversions.intObject(QRPayPresenter.getOrderIdBody((QRPayPresenter)state[0], (JoinPoint)state[1]));
    }
}
