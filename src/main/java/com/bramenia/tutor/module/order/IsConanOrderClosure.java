/*
 * Closure for OrderListPresenter.isConanOrder: run gets a primitive boolean from doIsConanOrder
 * and boxes it with Conversions.booleanObject, since the advice returns Object; isConanOrder
 * unboxes it again.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsConanOrderClosure extends AroundClosure
{
    public IsConanOrderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListPresenter thisObject = (OrderListPresenter)this.state[0];
        return Conversions.booleanObject(OrderListPresenter.doIsConanOrder(thisObject, (OrderListItem)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]));
    }
}
