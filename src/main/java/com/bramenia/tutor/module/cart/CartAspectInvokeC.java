/*
 * Wraps getDataBody in an AspectJ around-closure, so that advice can resume the call through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeC extends AroundClosure {

    public CartAspectInvokeC(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The result is passed back unchanged. Arguments come only from the state array and never
        // from objArr.
        return WItemListOrBuilder.getDataBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
    }
}
