package com.bramenia.tutor.module.cart;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeBBundle extends AroundClosure {

    public CartFragmentInvokeBBundle(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The outgoing Bundle in state[1] goes to onSaveInstanceStateImpl, which writes the
        // fragment's state into it.
        CartCalendarFragment.onSaveInstanceStateImpl((CartCalendarFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
