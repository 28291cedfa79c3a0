/*
 * Resumes LessonOpenOrderFragment.orderStatusBody for an AspectJ around advice, taking the
 * fragment, OpenOrder and join point from state and boxing the int result so run can return
 * Object.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.runtime.internal.Conversions;

public class OrderStatusAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OrderStatusAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LessonOpenOrderFragment.orderStatusBody((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], (org.aspectj.lang.JoinPoint) state[2]));
    }
}
