/*
 * Around-advice closure for the detail fragment's refresh: run passes the fragment and join point
 * to doRefresh and returns null, and its Throwable declaration lets failures reach the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailRefreshClosure extends AroundClosure
{
    public DetailRefreshClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doRefresh(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
