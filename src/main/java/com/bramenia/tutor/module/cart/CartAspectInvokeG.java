/*
 * Wraps reloadBody in an AspectJ around-closure, and run resumes the call from the held state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeG extends AroundClosure {

    public CartAspectInvokeG(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) throws Throwable {
        WItemListOrBuilder.reloadBody((WItemListOrBuilder) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
