/*
 * Carries a click listener, the tapped view and its join point in the state array, and on run
 * calls the listener's static click body, returning null.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOpenOrderFragmentClickListener aspect = (LessonOpenOrderFragmentClickListener)state[0];
        LessonOpenOrderFragmentClickListener.applyOnClick(aspect, (View)state[1], (JoinPoint)state[2]);return null;
    }
}
