/*
 * Closure built by PayLessonFailBackClickListener.onClick that calls onClickAdvice with the
 * listener, view and join point from state slots 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonFailClickClosure extends AroundClosure {

    public PayLessonFailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonFailBackClickListener.onClickAdvice((PayLessonFailBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
