/*
 * Closure that calls CartItem.component2_aroundBody6 on the CartItem in slot 0 with the join point
 * in slot 1, boxing the int result.
 */
package com.bramenia.tutor.module.webview.base.data;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartItemComponent2Closure extends AroundClosure {

    public CartItemComponent2Closure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return Conversions.intObject(CartItem.component2_aroundBody6((CartItem)state2[0], (org.aspectj.lang.JoinPoint)state2[1]));
    }
}
