/*
 * Kotlin Function1 bound to one CouponListFragment. invoke casts its argument to Coupon and passes
 * the fragment and that coupon to CouponListFragment.access$3900, returning Unit.INSTANCE.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.model.common.coupon.Coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class WebViewLoadAspect implements Function1 {
    final CouponListFragment fragment;

    WebViewLoadAspect(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    public final Unit onCouponSelected(Coupon coupon) {
        CouponListFragment.access$3900(this.fragment, coupon);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        return onCouponSelected((Coupon) obj);
    }
}
