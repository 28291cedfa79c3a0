/*
 * Runs CartLessonItemView.dispatchItemClick with the view in slot 0, the clicked View in slot 1
 * and the join point in slot 2 of the state array, then returns null.
 */
package com.bramenia.tutor.module.cart.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemViewClickClosure extends AroundClosure {
    public LessonItemViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        CartLessonItemView.dispatchItemClick((CartLessonItemView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
