/*
 * Runs CouponListFragment.setupView with the fragment, LayoutInflater, View, saved-state Bundle
 * and join point unpacked from state in that order. The closure itself returns null.
 */
package com.bramenia.tutor.module.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.setupView((CouponListFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
