/*
 * Runs CartLessonItemView.showSchedule with the view, the CartListItem and the join point from
 * slots 0 to 2 of the state array. run() ignores its argument and returns null.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemSetupClosure extends AroundClosure {
    public LessonItemSetupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        CartLessonItemView.showSchedule((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
