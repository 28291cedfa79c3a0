/*
 * Closure that unpacks the listener, view and join point saved by CopyResultClickListener.onClick
 * and passes them to handleClick; run ignores its arguments and returns null.
 */
package com.vallenix.tutor.live.diagnosis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyResultClosure extends AroundClosure {
    public CopyResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CopyResultClickListener.handleClick((CopyResultClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
