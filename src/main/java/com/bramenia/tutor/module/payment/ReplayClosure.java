/*
 * Closure for AspectJ around advice whose state holds a LessonOpenOrderFragment, an
 * OrderPaymentState and the JoinPoint. run ignores its argument, hands the three to
 * LessonOpenOrderFragment.applyCheckPrecondition, and returns the boolean result boxed, because
 * run must return an Object.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayClosure extends AroundClosure
{
    public ReplayClosure(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) throws Throwable {
        final Object[] array2 = this.state;
        return Conversions.booleanObject(LessonOpenOrderFragment.applyCheckPrecondition((LessonOpenOrderFragment)array2[0], (OrderPaymentState)array2[1], (JoinPoint)array2[2]));
    }
}
