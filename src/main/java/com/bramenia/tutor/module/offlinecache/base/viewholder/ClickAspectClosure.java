/*
 * Lets an AspectJ around advice carry on with a click: run takes the StateClickListener, the
 * clicked View and the join point from the captured state and calls
 * StateClickListener.handleClick.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAspectClosure extends AroundClosure {

    public ClickAspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are fixed: 0 is the listener, 1 the view, 2 the join point.
        Object[] state = this.state;
        StateClickListener target = (StateClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        StateClickListener.handleClick(target, view, joinPoint);
        return null;
    }
}
