/*
 * Same shape as the other click closures, but it targets
 * SingleImageFragment.ShareClickListener.onClickAdvice, and run declares throws Throwable, so
 * checked exceptions may leave it.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickLoggerAdvice extends AroundClosure {
    public ViewClickLoggerAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must hold the ShareClickListener instance that receives the call.
        SingleImageFragment.ShareClickListener.onClickAdvice((SingleImageFragment.ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
