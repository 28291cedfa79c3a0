/*
 * Bridges an AspectJ around advice back to the detail fragment's result handling: run unpacks the
 * state array (fragment, two ints, Intent, join point), unboxes the ints with Conversions and
 * calls OrderDetailFragment.doOnActivityResult, returning null.
 */
package com.bramenia.tutor.module.order;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultAspectClosure extends AroundClosure
{
    public ActivityResultAspectClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doOnActivityResult(thisObject, Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (android.content.Intent)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
