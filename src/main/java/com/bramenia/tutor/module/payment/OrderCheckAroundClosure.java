/*
 * Resumes LessonOpenOrderFragment.orderCheckBody for an AspectJ around advice, reading its five
 * arguments from the captured state array in a fixed order.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.runtime.internal.Conversions;

public class OrderCheckAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OrderCheckAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds a boxed int that Conversions.intValue unboxes; the order, the repository
        // and the join point fill the slots around it.
        return LessonOpenOrderFragment.orderCheckBody((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], Conversions.intValue(state[2]), (OrderRepository) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}
