/*
 * Closure that calls CartItem.equals_aroundBody12, passing the compared object in slot 1 as a
 * plain Object, and boxes the boolean.
 */
package com.bramenia.tutor.module.webview.base.data;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartItemEqualsClosure extends AroundClosure {

    public CartItemEqualsClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return Conversions.booleanObject(CartItem.equals_aroundBody12((CartItem)state2[0],state2[1], (org.aspectj.lang.JoinPoint)state2[2]));
    }
}
