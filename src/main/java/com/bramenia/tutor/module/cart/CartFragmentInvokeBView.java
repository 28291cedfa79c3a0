package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeBView extends AroundClosure {

    public CartFragmentInvokeBView(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Runs setupBodyImpl with the body View in state[1] and the join point in state[2];
        // returns null.
        CartCalendarFragment.setupBodyImpl((CartCalendarFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
