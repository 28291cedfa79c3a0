/*
 * Around-advice closure for the detail fragment's view-created step: run casts slot 1 to View and
 * slot 2 to Bundle, calls doOnViewCreated and returns null, letting any Throwable through.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedClosure extends AroundClosure
{
    public ViewCreatedClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] stateBinderVars) throws Throwable
    {
        OrderDetailFragment thisObject = (OrderDetailFragment)this.state[0];
        OrderDetailFragment.doOnViewCreated(thisObject, (android.view.View)this.state[1], (android.os.Bundle)this.state[2], (org.aspectj.lang.JoinPoint)this.state[3]);
        return null;
    }
}
