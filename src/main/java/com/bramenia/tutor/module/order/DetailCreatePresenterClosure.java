/*
 * Around-advice closure for the detail fragment's presenter creation; run returns the object built
 * by OrderDetailFragment.doCreatePresenter so the advice can pass it on as the result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailCreatePresenterClosure extends AroundClosure
{
    public DetailCreatePresenterClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        return OrderDetailFragment.doCreatePresenter(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
    }
}
