/*
 * Around-advice closure for the list fragment's adapter creation; run casts slot 0 to
 * OrderListFragment and returns whatever doCreateAdapter builds, so the advice can hand it back.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateAdapterClosure extends AroundClosure
{
    public CreateAdapterClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        return OrderListFragment.doCreateAdapter(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
    }
}
