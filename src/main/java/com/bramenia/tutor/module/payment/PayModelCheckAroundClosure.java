/*
 * Runs LessonOpenOrderFragment.payModelCheckBody for an AspectJ around advice using the fragment,
 * OrderPaymentState and join point held in state, and boxes the boolean answer for the
 * Object-returning run.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.runtime.internal.Conversions;

public class PayModelCheckAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public PayModelCheckAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LessonOpenOrderFragment.payModelCheckBody((LessonOpenOrderFragment) state[0], (OrderPaymentState) state[1], (org.aspectj.lang.JoinPoint) state[2]));
    }
}
