/*
 * Unpacks the presenter and join point from its state and calls GiftSpreadDetailPresenter.loadImpl
 * with them; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadLoadClosure extends AroundClosure {
    public GiftSpreadLoadClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        GiftSpreadDetailPresenter.loadImpl((GiftSpreadDetailPresenter) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
