/*
 * An AspectJ around closure whose run forwards to CartAspect.exitPage, using the aspect from
 * state[0] and the join point from state[1].
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageExitClosure extends AroundClosure
{
    public CartPageExitClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) throws java.lang.Throwable
    {
        Object[] state = this.state;
        // The args parameter is ignored, and null is always returned.
        CartAspect.exitPage((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
