/*
 * An AspectJ around closure whose run calls CartAspect.setPageEnabled with the aspect, a flag and
 * the join point taken from state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageBoolClosure extends AroundClosure
{
    public CartPageBoolClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes the Boolean stored in state[1] into the primitive the
        // target expects.
        CartAspect.setPageEnabled((CartAspect) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
