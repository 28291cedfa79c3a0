/*
 * An AspectJ around closure whose run returns CartCalendarPresenter.calculateCurrentMondayDateBody
 * for the presenter and join point held in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartTimingLongClosure extends AroundClosure
{
    public CartTimingLongClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        // Conversions.longObject boxes the long result, because run must return an Object.
        return org.aspectj.runtime.internal.Conversions.longObject(CartCalendarPresenter.calculateCurrentMondayDateBody((CartCalendarPresenter) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
