/*
 * Runs CartLessonItemView.dispatchItemLongClick with the view, the pressed View and the join point
 * from slots 0 to 2. Its boolean result is boxed through Conversions.booleanObject, because run()
 * must return an Object.
 */
package com.bramenia.tutor.module.cart.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonItemVisibleClosure extends AroundClosure {
    public LessonItemVisibleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        return Conversions.booleanObject(CartLessonItemView.dispatchItemLongClick((CartLessonItemView) state[0], (View) state[1], (JoinPoint) state[2]));
    }
}
