/*
 * Around-advice closure for hiding the list fragment's order loading indicator; run forwards the
 * fragment and join point to doHideOrderLoading and returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideOrderLoadingClosure extends AroundClosure
{
    public HideOrderLoadingClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doHideOrderLoading(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
