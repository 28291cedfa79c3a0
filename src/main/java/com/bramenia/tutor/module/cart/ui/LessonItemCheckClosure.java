/*
 * Runs CartLessonItemView.showSaleStatus with the view, the CartListItem and the join point from
 * slots 0 to 2 of the state array. A wrong type in any slot throws ClassCastException.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemCheckClosure extends AroundClosure {
    public LessonItemCheckClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        CartLessonItemView.showSaleStatus((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
