/*
 * Around closure for getItemView. Its state holds the fragment, adapter, boxed position,
 * convertView, parent and JoinPoint in that order, matching the array the fragment builds. run
 * unboxes the position with Conversions.intValue and returns doGetItemView's View.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetItemViewClosure extends AroundClosure {
    public GetItemViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return InvalidCouponListFragment.doGetItemView((InvalidCouponListFragment) state[0], (PageableAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
