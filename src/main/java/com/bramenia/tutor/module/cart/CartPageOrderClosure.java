/*
 * An AspectJ around closure whose run calls CartAspect.openOrder with the aspect, the OpenOrder
 * and the join point stored in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageOrderClosure extends AroundClosure
{
    public CartPageOrderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slot order must be aspect, OpenOrder, join point for the casts to succeed.
        CartAspect.openOrder((CartAspect) state[0], (OpenOrder) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
