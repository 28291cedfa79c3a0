/*
 * Around-advice closure for the detail fragment's state saving: slot 1 is the Bundle, passed with
 * the join point to doSaveState; run returns null.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveStateClosure extends AroundClosure
{
    public SaveStateClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doSaveState(thisObject, (android.os.Bundle)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
