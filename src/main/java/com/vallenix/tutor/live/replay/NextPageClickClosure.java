package com.vallenix.tutor.live.replay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state order must match NextPageClickListener.onClick: listener, view, joinpoint.
 */
public class NextPageClickClosure extends AroundClosure {
    @Override
    public Object run(Object aobj[])
    {
        Object obj = this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinpoint = (JoinPoint)this.state[2];
        NextPageClickListener.doNextClick((NextPageClickListener)obj, view, joinpoint);
        return null;
    }

    public NextPageClickClosure(Object aobj[])
    {
        super(aobj);
    }
}
