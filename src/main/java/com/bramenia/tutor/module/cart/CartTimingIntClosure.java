/*
 * An AspectJ around closure whose run returns CartCalendarPresenter.getScheduleStatusBody for the
 * presenter, an int and the join point held in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartTimingIntClosure extends AroundClosure
{
    public CartTimingIntClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        // state[0] must be a CartCalendarPresenter, and state[1] a boxed Integer that
        // Conversions.intValue unwraps.
        return CartCalendarPresenter.getScheduleStatusBody((CartCalendarPresenter) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
