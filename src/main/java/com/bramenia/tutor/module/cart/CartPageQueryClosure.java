/*
 * An AspectJ around closure whose run returns the result of CartAspect.queryPage for the aspect
 * and join point held in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageQueryClosure extends AroundClosure
{
    public CartPageQueryClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        // The returned object passes back to the advice unchanged.
        return CartAspect.queryPage((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
