/*
 * Around-advice closure for the detail fragment's layout lookup: the int from doGetLayoutResId is
 * boxed with Conversions.intObject so it can travel back through the advice's Object result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayoutResIdClosure extends AroundClosure
{
    public LayoutResIdClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        return Conversions.intObject(OrderDetailFragment.doGetLayoutResId(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]));
    }
}
