/*
 * Around-advice closure for the gift-spread detail fragment: run casts slot 1 to GiftSpread and
 * calls doShowGiftSpread with it and the join point; its Throwable declaration lets any failure
 * reach the advice.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.GiftSpread;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadClosure extends AroundClosure
{
    public GiftSpreadClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        GiftSpreadDetailFragment thisObject = (GiftSpreadDetailFragment)this.state[0];
        GiftSpreadDetailFragment.doShowGiftSpread(thisObject, (com.bramenia.tutor.module.order.model.GiftSpread)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
