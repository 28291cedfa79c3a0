package com.vallenix.tutor.live.module.large.mic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that runs the woven body of {@link ApplyButtonClickListener}
 * with the captured listener, view and join point.
 */
public class ClickAroundClosure extends AroundClosure {

    public ClickAroundClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        // Slot order is fixed: listener at 0, view at 1, join point at 2; the casts fail if the
        // array is built in another order.
        Object[] state = this.state;
        ApplyButtonClickListener.onClickAdvice((ApplyButtonClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        // The woven click handler returns nothing, so null is returned.
        return null;
    }
}
