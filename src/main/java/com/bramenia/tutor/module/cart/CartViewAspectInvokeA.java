/*
 * Wraps AddToCartClickListener.onClickAdvice in an AspectJ around-closure, so that advice can
 * resume the click through run.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartViewAspectInvokeA extends AroundClosure {

    public CartViewAspectInvokeA(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // State holds the listener, the clicked View and the join point, in that order. The
        // handler returns nothing, so run gives null.
        AddToCartClickListener.onClickAdvice((AddToCartClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
