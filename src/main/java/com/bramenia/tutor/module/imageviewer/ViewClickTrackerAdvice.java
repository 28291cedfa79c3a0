/*
 * Forwards a stored SingleImageFragment.SaveButtonClickListener, a View and a JoinPoint to
 * SaveButtonClickListener.onClickAdvice, and run declares throws Throwable so any exception
 * propagates to the caller.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickTrackerAdvice extends AroundClosure {
    public ViewClickTrackerAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must hold the listener instance itself.
        SingleImageFragment.SaveButtonClickListener.onClickAdvice((SingleImageFragment.SaveButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
