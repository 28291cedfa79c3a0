/*
 * Lets around advice on checkDeliveryAddress proceed into the fragment's own address check for the
 * given OrderPaymentState, using only the values captured in state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [fragment, model, join point] of checkDeliveryAddress, in the order
 * LessonOpenOrderFragment builds it, and runs the method's body; the result is boxed, as around
 * advice returns Object.
 */
public class CheckDeliveryAddressClosure extends AroundClosure {
    public CheckDeliveryAddressClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Because run's own args never reach the call, advice cannot swap in another model through
        // proceed; a misordered state array fails the casts with ClassCastException.
        return Conversions.booleanObject(LessonOpenOrderFragment.applyCheckDeliveryAddress((LessonOpenOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]));
    }
}
