/*
 * AspectJ around-closure whose run unpacks the captured listener, clicked view and join point from
 * its state array, passes them to SendButtonClickListener.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FullWidthInputBarClickClosure extends AroundClosure {
    public FullWidthInputBarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SendButtonClickListener.onClickAdvice((SendButtonClickListener) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
