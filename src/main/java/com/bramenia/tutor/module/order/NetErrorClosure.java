/*
 * Around-advice closure for the list fragment's error display: slot 1 is the NetApiException,
 * passed with the join point to OrderListFragment.doShowError; run returns null.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorClosure extends AroundClosure
{
    public NetErrorClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doShowError(thisObject, (NetApiException)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
