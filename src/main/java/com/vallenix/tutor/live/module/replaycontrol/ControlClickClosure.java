/*
 * An AspectJ around-closure that runs an intercepted play/pause click. run ignores its args; it
 * reads the listener, view and join point from state slots 0 to 2 and passes them to
 * handleDoubleTap.
 */
package com.vallenix.tutor.live.module.replaycontrol;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControlClickClosure extends AroundClosure {
    public ControlClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayControlViewImpl.PlayPauseClickListener listener = (ReplayControlViewImpl.PlayPauseClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ReplayControlViewImpl.PlayPauseClickListener.handleDoubleTap(listener, view, joinPoint);
        return null;
    }
}
