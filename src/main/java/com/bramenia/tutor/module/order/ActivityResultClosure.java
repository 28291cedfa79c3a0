/*
 * Same bridge for the list fragment: run reads the fragment, two boxed ints, an Intent and the
 * join point from slots 0 to 4 and passes them to OrderListFragment.doOnActivityResult; nothing is
 * returned.
 */
package com.bramenia.tutor.module.order;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure
{
    public ActivityResultClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doOnActivityResult(thisObject, Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (android.content.Intent)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
