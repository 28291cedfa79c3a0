package com.bramenia.tutor.module.moment.post;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure for CameraClickListener.onClick. State 0 is the listener rather than the
 * fragment, followed by the View and the JoinPoint.
 */
public class CameraClickAroundClosure extends AroundClosure {
    public CameraClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ((CameraClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
