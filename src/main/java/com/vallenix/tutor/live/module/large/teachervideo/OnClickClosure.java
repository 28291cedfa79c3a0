/*
 * Holds the arguments of an intercepted click and, when run, passes them to
 * ClickListener.onClickBody.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure
{
    public OnClickClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        // Reads the stored state rather than the args parameter, in the order
        // ClickListener.onClick builds it.
        ClickListener listener = (ClickListener) state[0];
        View v = (View) state[1];
        JoinPoint jp = (JoinPoint) state[2];
        ClickListener.onClickBody(listener, v, jp);
        return null;
    }
}
