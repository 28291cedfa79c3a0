/*
 * Closure that calls CartItem.getProductId_aroundBody0 on the CartItem in slot 0 with the join
 * point in slot 1, boxing the int result.
 */
package com.bramenia.tutor.module.webview.base.data;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartItemProductIdClosure extends AroundClosure {

    public CartItemProductIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return Conversions.intObject(CartItem.getProductId_aroundBody0((CartItem)state2[0], (org.aspectj.lang.JoinPoint)state2[1]));
    }
}
