/*
 * Lets around advice on createOrderStatusCallback proceed into the fragment's builder of the order
 * status checker for the order captured at the call site.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks [fragment, order, join point] of createOrderStatusCallback, in the order
 * LessonOpenOrderFragment builds it, and runs the method's body.
 */
public class CreateOrderStatusCallbackClosure extends AroundClosure {
    public CreateOrderStatusCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The builder's result is already an object, so it is returned without conversion; run's
        // args are ignored.
        return LessonOpenOrderFragment.buildStatusChecker((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
