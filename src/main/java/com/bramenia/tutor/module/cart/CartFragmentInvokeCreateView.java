/*
 * Wraps onCreateViewImpl in an AspectJ around-closure, and run returns the value it produces to
 * the advice.
 */
package com.bramenia.tutor.module.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeCreateView extends AroundClosure {

    public CartFragmentInvokeCreateView(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The state order is fragment, LayoutInflater, ViewGroup, Bundle, then join point at index
        // 4. Each slot is cast before the call.
        return CartCalendarFragment.onCreateViewImpl((CartCalendarFragment) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
    }
}
