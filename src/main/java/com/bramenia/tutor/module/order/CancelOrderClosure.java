/*
 * Lets an AspectJ around advice run the detail fragment's cancel-order body: state slot 0 is the
 * OrderDetailFragment, slot 1 the join point, and run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelOrderClosure extends AroundClosure
{
    public CancelOrderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doCancelOrder(thisObject, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
