/*
 * Holds a next-page listener, the clicked view and its join point as closure state; running the
 * closure passes them to NextPageClickListener.doNextClick and returns null.
 */
package com.vallenix.tutor.live.replay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextPageClickClosure extends AroundClosure {
    @Override
    public Object run(Object args[])
    {
        // The state order (listener, view, join point) must match the array built in
        // NextPageClickListener.onClick, or these casts fail.
        Object listener = this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinpoint = (JoinPoint)this.state[2];
        NextPageClickListener.doNextClick((NextPageClickListener)listener, view, joinpoint);
        return null;
    }

    public NextPageClickClosure(Object state[])
    {
        super(state);
    }
}
