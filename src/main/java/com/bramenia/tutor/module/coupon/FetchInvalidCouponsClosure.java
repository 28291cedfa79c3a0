/*
 * Saved call to InvalidCouponListPresenter.requestInvalidCoupons. The state is unpacked as
 * presenter, cursor, unboxed int limit, listener and join point, which is the exact order
 * requestPage packs it.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.infra.api.base.ApiClient;

import com.bramenia.tutor.infra.api.base.BaseApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FetchInvalidCouponsClosure extends AroundClosure {
    public FetchInvalidCouponsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        InvalidCouponListPresenter.requestInvalidCoupons((InvalidCouponListPresenter) state[0], (String) state[1], Conversions.intValue(state[2]),
                (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
