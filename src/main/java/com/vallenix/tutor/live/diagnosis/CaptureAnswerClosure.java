/*
 * Closure that unpacks the fragment, view and join point saved by CaptureActivity.onClick and
 * passes them to handleClick; run ignores its arguments and returns null.
 */
package com.vallenix.tutor.live.diagnosis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureAnswerClosure extends AroundClosure {
    public CaptureAnswerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureActivity.handleClick((CaptureActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
