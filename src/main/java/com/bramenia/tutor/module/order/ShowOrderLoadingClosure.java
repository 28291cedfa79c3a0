/*
 * Around-advice closure for showing the list fragment's order loading indicator; run passes the
 * fragment and join point to doShowOrderLoading and returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowOrderLoadingClosure extends AroundClosure
{
    public ShowOrderLoadingClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doShowOrderLoading(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
