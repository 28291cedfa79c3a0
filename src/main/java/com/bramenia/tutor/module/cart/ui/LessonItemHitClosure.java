/*
 * Runs CartLessonItemView.readListener with the view in slot 0 and the join point in slot 1 of the
 * state array, and returns whatever that call returns.
 */
package com.bramenia.tutor.module.cart.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemHitClosure extends AroundClosure {
    public LessonItemHitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        return CartLessonItemView.readListener((CartLessonItemView) state[0], (JoinPoint) state[1]);
    }
}
