/*
 * An AspectJ around closure whose run calls CartAspect.setPageFlags with the aspect, two flags and
 * the join point from a four-slot state array.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageFlagsClosure extends AroundClosure
{
    public CartPageFlagsClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // state[1] and state[2] are Boolean objects unboxed by Conversions.booleanValue; the join
        // point comes last, in state[3].
        CartAspect.setPageFlags((CartAspect) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
