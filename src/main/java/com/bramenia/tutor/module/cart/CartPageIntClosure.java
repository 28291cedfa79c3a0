/*
 * An AspectJ around closure whose run returns CartAspect.getPageSize for the aspect and join point
 * held in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageIntClosure extends AroundClosure
{
    public CartPageIntClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        // Conversions.intObject boxes the int result, because run must return an Object.
        return org.aspectj.runtime.internal.Conversions.intObject(CartAspect.getPageSize((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
