/*
 * Wraps refreshBody in an AspectJ around-closure, so that advice can resume the call through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeF extends AroundClosure {

    public CartAspectInvokeF(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // state[0] is cast to the builder and state[1] to the join point, and run then returns
        // null.
        WItemListOrBuilder.refreshBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
