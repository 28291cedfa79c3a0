/*
 * An AspectJ around closure whose run calls CartAspect.setupView with the aspect, a View, a Bundle
 * and the join point from a four-slot state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageViewClosure extends AroundClosure
{
    public CartPageViewClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) throws java.lang.Throwable
    {
        Object[] state = this.state;
        // Slots run aspect, View, Bundle, join point, and the casts depend on that order.
        CartAspect.setupView((CartAspect) state[0], (android.view.View) state[1], (android.os.Bundle) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
