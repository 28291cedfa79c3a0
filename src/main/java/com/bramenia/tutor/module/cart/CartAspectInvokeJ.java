/*
 * Wraps getAdapterBody in an AspectJ around-closure, so that advice can resume the call through
 * run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeJ extends AroundClosure {

    public CartAspectInvokeJ(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The adapter from getAdapterBody is returned as is. The arguments come from state slots 0
        // and 1.
        return WItemListOrBuilder.getAdapterBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
    }
}
