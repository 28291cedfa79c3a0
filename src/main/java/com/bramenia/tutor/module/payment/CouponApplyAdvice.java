/*
 * Wraps OpenOrderPresenter.updateSelectedCouponBody as an AspectJ around-closure, so that when the
 * advice proceeds, it replays the body with the captured presenter, coupon and join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.coupon.Coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponApplyAdvice extends AroundClosure {
    public CouponApplyAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are read as presenter, coupon, join point, so the state array must be filled in
        // that order.
        OpenOrderPresenter.updateSelectedCouponBody((OpenOrderPresenter) state[0], (Coupon) state[1], (JoinPoint) state[2]);
        return null;
    }
}
