/*
 * Lets AspectJ resume an intercepted click by unpacking the saved state array and handing it to
 * FinishAnimationClickListener.onClickAdvice.
 */
package com.bramenia.tutor.module.littleteacher.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slots must be listener, clicked view, join point in that order; run's own args are never
        // read.
        FinishAnimationClickListener.onClickAdvice((FinishAnimationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
