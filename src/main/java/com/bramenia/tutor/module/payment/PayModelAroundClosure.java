/*
 * Calls LessonOpenOrderFragment.payModelBody with the fragment, OrderPaymentState and join point
 * captured in state; the body has no result, so run returns null.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

public class PayModelAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public PayModelAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOpenOrderFragment.payModelBody((LessonOpenOrderFragment) state[0], (OrderPaymentState) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
