/*
 * Forwards the stored fragment and NetApiException to
 * GiftSpreadDetailFragment.renderNetApiExceptionBody when around advice proceeds.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderNetErrorClosure extends AroundClosure {
    public OrderNetErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // A null exception slot passes through as null, because casting null never fails; a
        // non-exception object throws ClassCastException.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.renderNetApiExceptionBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (com.bramenia.tutor.infra.api.base.NetApiException) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
