/*
 * An AspectJ around closure whose run forwards to CartAspect.refreshPage, using the aspect from
 * state[0] and the join point from state[1].
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageRefreshClosure extends AroundClosure
{
    public CartPageRefreshClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) throws java.lang.Throwable
    {
        Object[] state = this.state;
        // Any Throwable thrown by the target propagates, as run declares throws Throwable.
        CartAspect.refreshPage((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
