/*
 * Wraps a pending PBaseLargeActivity$2.handleMenuClick call as an AspectJ around-closure. The
 * constructor array must hold the listener, the view and the join point in that order, because run
 * casts each slot and returns null.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity2ClickClosure extends AroundClosure {
    public Activity2ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PBaseLargeActivity$2 listener = ((PBaseLargeActivity$2) state[0]);
        View v = ((View) state[1]);
        JoinPoint thisJoinPoint = ((JoinPoint) state[2]);
        PBaseLargeActivity$2.handleMenuClick(listener, v, thisJoinPoint);
        return null;
    }
}
