/*
 * An AspectJ around-closure for an intercepted speed click. run unpacks the listener, view and
 * join point from state slots 0 to 2, passes them to handleSpeedClick, and returns null.
 */
package com.vallenix.tutor.live.module.replaycontrol;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControlTouchClosure extends AroundClosure {
    public ControlTouchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayControlViewImpl.SpeedClickListener listener = (ReplayControlViewImpl.SpeedClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ReplayControlViewImpl.SpeedClickListener.handleSpeedClick(listener, view, joinPoint);
        return null;
    }
}
