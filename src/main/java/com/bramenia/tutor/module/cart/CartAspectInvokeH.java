/*
 * Wraps clearBody in an AspectJ around-closure, so that advice can resume the call through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeH extends AroundClosure {

    public CartAspectInvokeH(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // State holds the builder and then the join point. Nothing comes back, so run gives null.
        WItemListOrBuilder.clearBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
