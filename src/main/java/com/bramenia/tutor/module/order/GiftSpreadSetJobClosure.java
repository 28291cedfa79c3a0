/*
 * Unpacks the presenter, the Job to set and the join point, in that order, and passes them to
 * GiftSpreadDetailPresenter.setJobImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import kotlinx.coroutines.Job;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadSetJobClosure extends AroundClosure {
    public GiftSpreadSetJobClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        GiftSpreadDetailPresenter.setJobImpl((GiftSpreadDetailPresenter) obj[0], (Job) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
