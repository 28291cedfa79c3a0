/*
 * Around-advice closure for the list fragment's presenter creation: slot 0 is the fragment, slot 1
 * the join point, and the result of doCreatePresenter goes back to the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreatePresenterClosure extends AroundClosure
{
    public CreatePresenterClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        return OrderListFragment.doCreatePresenter(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
    }
}
