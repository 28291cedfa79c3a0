/*
 * Runs CartLessonItemView.buildSoldStatusText with the view, the CartListItem and the join point
 * from slots 0 to 2 of the state array. run() returns that call's result unchanged.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemFlagClosure extends AroundClosure {
    public LessonItemFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        return CartLessonItemView.buildSoldStatusText((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
    }
}
