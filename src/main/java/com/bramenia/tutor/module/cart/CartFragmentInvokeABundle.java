package com.bramenia.tutor.module.cart;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeABundle extends AroundClosure {

    public CartFragmentInvokeABundle(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The saved-state Bundle in state[1] is forwarded to onCreateImpl as given, and may be
        // null.
        CartCalendarFragment.onCreateImpl((CartCalendarFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
