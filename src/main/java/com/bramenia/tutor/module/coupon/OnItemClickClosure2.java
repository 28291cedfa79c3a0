/*
 * Forwards an item click to CouponListFragment.onItemClick. It unpacks the fragment, AdapterView,
 * clicked View, unboxed int position, unboxed long id and join point; the types must match how the
 * caller boxed them.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure2 extends AroundClosure {
    public OnItemClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.onItemClick((CouponListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]),
                Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
