/*
 * AspectJ around closure: run ignores its arguments, casts state[0], state[1] and state[2] to the
 * listener, View and JoinPoint, and hands them to OkClickListener.onClickAdvice, returning null.
 */
package com.vallenix.tutor.live.module.grouppk.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosureC extends AroundClosure {
    public ClickClosureC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OkClickListener.onClickAdvice((OkClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
