package com.vallenix.tutor.live.module.capture;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array holds the listener, the view and the join point in that order, and run ignores
 * its own args.
 */
public class ViewAdviceClosure extends AroundClosure {
    public ViewAdviceClosure(Object[] args) {
        super(args);
    }

    // Runs the woven click body with the captured listener, view and join point
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ScreenCaptureView.CaptureButtonClickListener.onClickAdvice((ScreenCaptureView.CaptureButtonClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
