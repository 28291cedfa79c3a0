/*
 * Wraps expandCalendarBody in an AspectJ around-closure, so that advice can resume the call
 * through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeD extends AroundClosure {

    public CartFragmentInvokeD(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The fragment is read from state[0] and the join point from state[1]. The call returns
        // nothing, so null follows.
        CartCalendarFragment.expandCalendarBody((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
