/*
 * Carries one order-page request through TutorAspect's around advice:
 * OrderListPresenter.requestPage boxes the limit into slot 2, and run unboxes it and calls
 * doFetchData with cursor, limit, listener and join point.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FetchDataClosure extends AroundClosure
{
    public FetchDataClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListPresenter thisObject = (OrderListPresenter)this.state[0];
        OrderListPresenter.doFetchData(thisObject, (String)this.state[1], Conversions.intValue(this.state[2]), (ApiClient.ResultListener)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
