/*
 * Wraps getLayoutIdBody in an AspectJ around-closure, and run hands the int result back boxed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartAspectInvokeIntD extends AroundClosure {

    public CartAspectInvokeIntD(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Conversions.intObject boxes the primitive because run must return Object. A result of 7,
        // for example, comes back as an Integer holding 7.
        return Conversions.intObject(WItemListOrBuilder.getLayoutIdBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]));
    }
}
