package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeC extends AroundClosure {

    public CartFragmentInvokeC(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Runs dismissLoadingImpl on the fragment in state[0], with the join point in state[1];
        // the call returns null.
        CartCalendarFragment.dismissLoadingImpl((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
