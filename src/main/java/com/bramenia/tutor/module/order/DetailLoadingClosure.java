/*
 * Around-advice closure for the detail fragment's loading toggle: the flag in slot 1 arrives boxed
 * and is unboxed with Conversions.booleanValue before doSetLoading runs; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetailLoadingClosure extends AroundClosure
{
    public DetailLoadingClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doSetLoading(thisObject, Conversions.booleanValue(this.state[1]), (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
