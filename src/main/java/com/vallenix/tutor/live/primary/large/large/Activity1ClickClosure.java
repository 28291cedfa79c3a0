/*
 * Wraps a pending PBaseLargeActivity$1.handleFinderClick call as an AspectJ around-closure. The
 * constructor array must hold the listener, the view and the join point in that order, because run
 * casts each slot and returns null.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity1ClickClosure extends AroundClosure {
    public Activity1ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PBaseLargeActivity$1 listener = ((PBaseLargeActivity$1) state[0]);
        View v = ((View) state[1]);
        JoinPoint thisJoinPoint = ((JoinPoint) state[2]);
        PBaseLargeActivity$1.handleFinderClick(listener, v, thisJoinPoint);
        return null;
    }
}
