/*
 * Wraps setupViewBody in an AspectJ around-closure, so that advice can resume it with the captured
 * View.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartClickInvokeA extends AroundClosure {

    public CartClickInvokeA(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The order is builder, View, then join point. A mismatched slot throws
        // ClassCastException, and run returns null.
        WItemListOrBuilder.setupViewBody((WItemListOrBuilder) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
