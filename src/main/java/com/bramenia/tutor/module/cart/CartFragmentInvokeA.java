package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeA extends AroundClosure {

    public CartFragmentInvokeA(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Runs onDestroyViewImpl on the fragment in state[0], with the join point in state[1]; the
        // call returns null.
        CartCalendarFragment.onDestroyViewImpl((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
