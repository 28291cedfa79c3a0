/*
 * An AspectJ around closure whose run forwards to CartAspect.resetPage with the aspect from
 * state[0] and the join point from state[1].
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageResetClosure extends AroundClosure
{
    public CartPageResetClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // The args parameter is ignored; null is returned after the call.
        CartAspect.resetPage((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
