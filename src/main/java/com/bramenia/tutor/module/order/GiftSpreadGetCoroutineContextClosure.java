/*
 * Unpacks the presenter and join point from its state and returns whatever
 * GiftSpreadDetailPresenter.getCoroutineContextImpl returns for them, unchanged.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadGetCoroutineContextClosure extends AroundClosure {
    public GiftSpreadGetCoroutineContextClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        return GiftSpreadDetailPresenter.getCoroutineContextImpl((GiftSpreadDetailPresenter) obj[0], (JoinPoint) obj[1]);
    }
}
