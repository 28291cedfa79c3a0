/*
 * An AspectJ around closure whose run calls CartAspect.showIntList with the aspect, an int, a List
 * and the join point from state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageIntListClosure extends AroundClosure
{
    public CartPageIntListClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // state[1] holds a boxed Integer that Conversions.intValue unwraps; the List is passed
        // through as a raw type.
        CartAspect.showIntList((CartAspect) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (java.util.List) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
