/*
 * Around-advice closure for the detail fragment's status update: slot 1 is a boxed int and slot 2
 * a boxed boolean, both unboxed with Conversions before doUpdateStatus runs.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateStatusClosure extends AroundClosure
{
    public UpdateStatusClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doUpdateStatus(thisObject, Conversions.intValue(this.state[1]), Conversions.booleanValue(this.state[2]), (org.aspectj.lang.JoinPoint)this.state[3]);
        return null;
    }
}
