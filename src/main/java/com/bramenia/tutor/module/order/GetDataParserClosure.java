/*
 * Closure for OrderListPresenter.getParser: run calls createDataParser with the presenter from
 * slot 0, so each pass through the advice yields a new ListItemParser.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDataParserClosure extends AroundClosure
{
    public GetDataParserClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListPresenter thisObject = (OrderListPresenter)this.state[0];
        return OrderListPresenter.createDataParser(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
    }
}
