/*
 * AspectJ around-closure for the mark button click: run ignores its arguments and calls
 * MarkClickListener.onClickAdvice with the captured listener, clicked View and JoinPoint,
 * returning null.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MarkClickClosure extends AroundClosure {
    public MarkClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MarkClickListener.onClickAdvice((MarkClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
