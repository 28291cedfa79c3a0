/*
 * Unpacks the presenter, the view and the join point from its state, in that order, and passes
 * them to GiftSpreadDetailPresenter.detachViewImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadDetachViewClosure extends AroundClosure {
    public GiftSpreadDetachViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        GiftSpreadDetailPresenter.detachViewImpl((GiftSpreadDetailPresenter) obj[0], (GiftSpreadDetailView) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
