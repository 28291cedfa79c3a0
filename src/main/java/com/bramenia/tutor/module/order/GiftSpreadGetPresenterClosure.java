/*
 * Unpacks the fragment and join point from its state and returns the result of
 * GiftSpreadDetailFragment.getPresenterImpl, unchanged.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadGetPresenterClosure extends AroundClosure {
    public GiftSpreadGetPresenterClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        return GiftSpreadDetailFragment.getPresenterImpl((GiftSpreadDetailFragment) obj[0], (JoinPoint) obj[1]);
    }
}
