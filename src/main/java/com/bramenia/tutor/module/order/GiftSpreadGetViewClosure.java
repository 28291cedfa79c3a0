/*
 * Unpacks the presenter and join point from its state and returns the result of
 * GiftSpreadDetailPresenter.getViewImpl, unchanged.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadGetViewClosure extends AroundClosure {
    public GiftSpreadGetViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        return GiftSpreadDetailPresenter.getViewImpl((GiftSpreadDetailPresenter) obj[0], (JoinPoint) obj[1]);
    }
}
