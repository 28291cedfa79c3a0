package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeAString extends AroundClosure {

    public CartFragmentInvokeAString(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The String status in state[1] is passed to renderStatusImpl unchanged, and may be null.
        CartCalendarFragment.renderStatusImpl((CartCalendarFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
