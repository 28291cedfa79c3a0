/*
 * An AspectJ around closure that, when the advice proceeds, calls CartAspect.showDetailC with the
 * aspect, the CartDetail and the join point stored in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageDetailCClosure extends AroundClosure
{
    public CartPageDetailCClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // The cast order must match the slots: aspect, CartDetail, JoinPoint.
        CartAspect.showDetailC((CartAspect) state[0], (CartDetail) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
