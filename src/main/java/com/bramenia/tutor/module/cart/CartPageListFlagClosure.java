/*
 * An AspectJ around closure whose run calls CartAspect.updateListFlag with the aspect, a List, a
 * flag and the join point from state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageListFlagClosure extends AroundClosure
{
    public CartPageListFlagClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slots run aspect, list, boxed Boolean, join point; booleanValue unboxes the third.
        CartAspect.updateListFlag((CartAspect) state[0], (java.util.List) state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
