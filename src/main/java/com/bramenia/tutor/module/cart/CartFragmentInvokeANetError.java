package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeANetError extends AroundClosure {

    public CartFragmentInvokeANetError(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The NetApiException in state[1] is passed to showErrorImpl; it is not handled or
        // rethrown here.
        CartCalendarFragment.showErrorImpl((CartCalendarFragment) this.state[0], (NetApiException) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
