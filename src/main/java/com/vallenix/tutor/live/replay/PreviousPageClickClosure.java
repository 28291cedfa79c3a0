/*
 * Holds a previous-page listener, the clicked view and its join point as closure state; running
 * the closure passes them to PreviousPageClickListener.doPreviousClick and returns null.
 */
package com.vallenix.tutor.live.replay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviousPageClickClosure extends AroundClosure {
    @Override
    public Object run(Object args[])
    {
        // The state order (listener, view, join point) must match the array built in
        // PreviousPageClickListener.onClick, or these casts fail.
        Object listener = this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinpoint = (JoinPoint)this.state[2];
        PreviousPageClickListener.doPreviousClick((PreviousPageClickListener)listener, view, joinpoint);
        return null;
    }

    public PreviousPageClickClosure(Object state[])
    {
        super(state);
    }
}
