package com.bramenia.tutor.module.littleteacher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the click handler; state order is click listener, clicked View, join point, and a
 * mismatch throws ClassCastException; returns null.
 */
public class ViewClickAdviceClosure extends AroundClosure {

    public ViewClickAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ViewClickTraceAspect.onClickAdvice((ViewClickTraceAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
