/*
 * Lets around advice on getOrderItemsCount proceed into the fragment's own item count for the
 * order captured at the call site.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [fragment, order, join point] of getOrderItemsCount, in the order LessonOpenOrderFragment
 * builds it, and runs the method's body; the count is boxed, as around advice returns Object.
 */
public class GetOrderItemsCountClosure extends AroundClosure {
    public GetOrderItemsCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.intObject wraps the int as an Integer, so whoever unwraps the advice's
        // result must expect that type; run's args play no part.
        return Conversions.intObject(LessonOpenOrderFragment.applyGetOrderItemsCount((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]));
    }
}
