/*
 * Around closure for the close listener's click: run forwards the stored
 * SingleImageFragment.CloseClickListener, the clicked View and the JoinPoint to
 * CloseClickListener.onClickAdvice.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickAspectAdvice extends AroundClosure {
    public ViewClickAspectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.CloseClickListener.onClickAdvice((SingleImageFragment.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null, matching a void click handler.
        return null;
    }
}
