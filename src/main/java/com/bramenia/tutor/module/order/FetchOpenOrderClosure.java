/*
 * Carries OrderListPresenter.fetchOpenOrder through TutorAspect's around advice: the state holds
 * the presenter, the list item, the ValueCallback success handler and the join point, which run
 * hands to doFetchOpenOrder unchanged.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchOpenOrderClosure extends AroundClosure
{
    public FetchOpenOrderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListPresenter thisObject = (OrderListPresenter)this.state[0];
        OrderListPresenter.doFetchOpenOrder(thisObject, (OrderListItem)this.state[1], (ValueCallback)this.state[2], (org.aspectj.lang.JoinPoint)this.state[3]);
        return null;
    }
}
