package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeF extends AroundClosure {

    public CartFragmentInvokeF(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Runs initLoadImpl on the fragment in state[0], with the join point in state[1]; returns
        // null.
        CartCalendarFragment.initLoadImpl((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
