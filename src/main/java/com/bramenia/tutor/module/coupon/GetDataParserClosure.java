/*
 * Lets the aspect's around advice reach CouponListPresenter.newDataParser; run reads the presenter
 * and join point from state and returns the parser it builds.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDataParserClosure extends AroundClosure {
    public GetDataParserClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return CouponListPresenter.newDataParser((CouponListPresenter) state[0], (JoinPoint) state[1]);
    }
}
