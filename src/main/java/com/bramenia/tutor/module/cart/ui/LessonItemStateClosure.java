/*
 * Runs CartLessonItemView.buildSalesSummary with the view, the CartListItem and the join point
 * from slots 0 to 2 of the state array, and returns that call's result as is.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemStateClosure extends AroundClosure {
    public LessonItemStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        return CartLessonItemView.buildSalesSummary((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
    }
}
