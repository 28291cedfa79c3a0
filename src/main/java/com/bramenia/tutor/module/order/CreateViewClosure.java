/*
 * Around-advice closure for the list fragment's view setup: run casts the five state slots to
 * fragment, LayoutInflater, View, Bundle and join point, in that order, calls doSetupView and
 * returns null.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure
{
    public CreateViewClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars)
    {
        OrderListFragment thisObject = (OrderListFragment)this.state[0];
        OrderListFragment.doSetupView(thisObject, (LayoutInflater)this.state[1], (View)this.state[2], (Bundle)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
