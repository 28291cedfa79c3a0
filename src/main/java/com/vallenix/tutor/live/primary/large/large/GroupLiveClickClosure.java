/*
 * Wraps a pending PGroupLiveActivity.handleBackClick call as an AspectJ around-closure. The
 * constructor array must hold the activity, the view and the join point in that order, because run
 * casts each slot and returns null.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupLiveClickClosure extends AroundClosure {
    public GroupLiveClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PGroupLiveActivity activity = ((PGroupLiveActivity) state[0]);
        final View v = ((View) state[1]);
        JoinPoint thisJoinPoint = ((JoinPoint) state[2]);
        PGroupLiveActivity.handleBackClick(activity, v, thisJoinPoint);
        return null;
    }

}
