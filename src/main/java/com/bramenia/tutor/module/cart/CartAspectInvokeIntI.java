/*
 * Wraps getCountBody in an AspectJ around-closure, and run hands the int count back boxed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartAspectInvokeIntI extends AroundClosure {

    public CartAspectInvokeIntI(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The int is boxed by Conversions.intObject because run returns Object. A count of 0, for
        // example, becomes an Integer holding 0.
        return Conversions.intObject(WItemListOrBuilder.getCountBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]));
    }
}
