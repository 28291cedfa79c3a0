/*
 * Closure that calls CartItem.copy_aroundBody8 and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.data;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartItemCopyClosure extends AroundClosure {

    public CartItemCopyClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        // Slots 1 and 2 hold boxed Integers that are unboxed to int; slot 3 is the join point.
        return CartItem.copy_aroundBody8((CartItem)state2[0],Conversions.intValue(state2[1]),Conversions.intValue(state2[2]), (org.aspectj.lang.JoinPoint)state2[3]);
    }
}
