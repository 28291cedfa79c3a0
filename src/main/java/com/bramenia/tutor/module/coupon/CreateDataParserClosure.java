/*
 * Runs InvalidCouponListPresenter.createDataParser for the aspect. It reads the presenter and join
 * point from the stored state in the order getParser packs them, and returns the parser.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateDataParserClosure extends AroundClosure {
    public CreateDataParserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return InvalidCouponListPresenter.createDataParser((InvalidCouponListPresenter) state[0], (JoinPoint) state[1]);
    }
}
