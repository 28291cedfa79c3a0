package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartFragmentInvokeIntE extends AroundClosure {

    public CartFragmentInvokeIntE(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The int layout id from getBodyLayoutIdImpl is boxed with Conversions.intObject, because
        // run returns Object.
        return Conversions.intObject(CartCalendarFragment.getBodyLayoutIdImpl((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
