/*
 * Saved call to CouponListFragment.getItemView. It unpacks the fragment, ListDataAdapter, unboxed
 * position, View, parent ViewGroup and join point, in that order, and returns the item view it
 * produces.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetAdapterViewClosure extends AroundClosure {
    public GetAdapterViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return CouponListFragment.getItemView((CouponListFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]),
                (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
