/*
 * Around closure for setupView. run casts the fragment, inflater, view, saved state Bundle and
 * JoinPoint from its state, in that order, and calls doSetupView.
 */
package com.bramenia.tutor.module.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InvalidCouponListFragment.doSetupView((InvalidCouponListFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
