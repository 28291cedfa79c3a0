/*
 * Lets an AspectJ around advice resume LessonOpenOrderFragment.orderBody: run takes the fragment,
 * the OpenOrder and the join point from state and returns the body's result unchanged.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

public class OrderAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OrderAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOpenOrderFragment.orderBody((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
