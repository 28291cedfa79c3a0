/*
 * Runs CartLessonItemView.showPrice with the view, the CartListItem and the join point from slots
 * 0 to 2 of the state array. The run() argument is unused and null is returned.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemUpdateClosure extends AroundClosure {
    public LessonItemUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        CartLessonItemView.showPrice((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
