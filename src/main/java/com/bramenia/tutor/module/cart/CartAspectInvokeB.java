/*
 * Wraps getTitleBody in an AspectJ around-closure, so that advice can resume the call through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeB extends AroundClosure {

    public CartAspectInvokeB(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // objArr is ignored. state[0] must be the builder and state[1] the join point, or the
        // casts throw ClassCastException.
        return WItemListOrBuilder.getTitleBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
    }
}
