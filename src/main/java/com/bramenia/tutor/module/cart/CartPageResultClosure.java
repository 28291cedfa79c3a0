/*
 * An AspectJ around closure whose run returns CartAspect.getPageResult for the aspect and join
 * point held in its state array.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageResultClosure extends AroundClosure
{
    public CartPageResultClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        // The result passes back as an Object with no conversion.
        return CartAspect.getPageResult((CartAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
