/*
 * Unpacks the presenter, the view to set and the join point, in that order, and passes them to
 * GiftSpreadDetailPresenter.setViewImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadSetViewClosure extends AroundClosure {
    public GiftSpreadSetViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        GiftSpreadDetailPresenter.setViewImpl((GiftSpreadDetailPresenter) obj[0], (GiftSpreadDetailView) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
