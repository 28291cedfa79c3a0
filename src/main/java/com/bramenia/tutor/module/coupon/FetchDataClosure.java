/*
 * Carries requestPage's arguments into the aspect's around advice. run ignores its parameter,
 * unpacks state in the order requestPage packed it, unboxes the limit and calls requestCoupons,
 * returning null.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.infra.api.base.ApiClient;

import com.bramenia.tutor.infra.api.base.BaseApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FetchDataClosure extends AroundClosure {
    public FetchDataClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CouponListPresenter.requestCoupons((CouponListPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
