/*
 * An AspectJ around closure: when the advice proceeds, run unpacks the state array and calls
 * CartAspect.bindDetail with the aspect, the CartDetail and the join point.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageBindDetailClosure extends AroundClosure
{
    public CartPageBindDetailClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) throws java.lang.Throwable
    {
        Object[] state = this.state;
        // Slot order must be aspect, detail, join point; an array in any other order fails with
        // ClassCastException.
        CartAspect.bindDetail((CartAspect) state[0], (CartDetail) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
