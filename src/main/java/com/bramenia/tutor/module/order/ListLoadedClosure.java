/*
 * Around-advice closure for the list fragment's list-loaded callback: slot 1 is the loaded List
 * (raw type), slot 2 a boxed boolean unboxed before doOnListLoaded runs; run returns null.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListLoadedClosure extends AroundClosure
{
    public ListLoadedClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doOnListLoaded(thisObject, (java.util.List)this.state[1], Conversions.booleanValue(this.state[2]), (org.aspectj.lang.JoinPoint)this.state[3]);
        return null;
    }
}
