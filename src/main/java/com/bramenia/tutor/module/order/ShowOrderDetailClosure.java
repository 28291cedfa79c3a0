/*
 * Carries OrderListPresenter.showOrderDetail through TutorAspect's around advice: run reads the
 * presenter, the item and the join point and calls doShowOrderDetail, letting its Throwable reach
 * showOrderDetail.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowOrderDetailClosure extends AroundClosure
{
    public ShowOrderDetailClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        OrderListPresenter thisObject = (OrderListPresenter)this.state[0];
        OrderListPresenter.doShowOrderDetail(thisObject, (OrderListItem)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
