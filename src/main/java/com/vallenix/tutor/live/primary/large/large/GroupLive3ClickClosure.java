/*
 * Wraps a pending PGroupLiveActivityClosure3.onClickBody call as an AspectJ around-closure. The
 * constructor array must hold the listener, the view and the join point in that order, because run
 * casts each slot and returns null.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupLive3ClickClosure extends AroundClosure {
    public GroupLive3ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PGroupLiveActivityClosure3 listener = ((PGroupLiveActivityClosure3) state[0]);
        View v = ((View) state[1]);
        JoinPoint thisJoinPoint = ((JoinPoint) state[2]);
        PGroupLiveActivityClosure3.onClickBody(listener, v, thisJoinPoint);
        return null;
    }
}
