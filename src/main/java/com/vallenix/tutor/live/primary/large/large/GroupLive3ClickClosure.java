package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the third group-live listener's click body. state holds the listener, the view and the
 * join point.
 */
public class GroupLive3ClickClosure extends AroundClosure {
    public GroupLive3ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PGroupLiveActivity$3 listener = ((PGroupLiveActivity$3) state[0]);
        View v = ((View) state[1]);
        JoinPoint thisJoinPoint = ((JoinPoint) state[2]);
        PGroupLiveActivity$3.onClickBody(listener, v, thisJoinPoint);
        return null;
    }
}
