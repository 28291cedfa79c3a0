/*
 * An AspectJ around closure that forwards to CartAspect.showDetail with the aspect, the CartDetail
 * and the join point held in its state array.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageDetailClosure extends AroundClosure
{
    public CartPageDetailClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) throws java.lang.Throwable
    {
        Object[] state = this.state;
        // The result of the call is discarded and null is returned, as for a void target.
        CartAspect.showDetail((CartAspect) state[0], (CartDetail) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
