/*
 * Around-advice closure for reading the detail fragment's order: slot 0 holds the fragment, slot 1
 * the join point, and doGetOrder's return value goes back through the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailGetOrderClosure extends AroundClosure
{
    public DetailGetOrderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        return OrderDetailFragment.doGetOrder(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
    }
}
