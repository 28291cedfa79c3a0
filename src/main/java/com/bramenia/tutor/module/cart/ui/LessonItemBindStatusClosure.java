/*
 * Runs CartLessonItemView.showCheckState with the view, the CartListItem and the join point held
 * in slots 0 to 2 of the state array. run() ignores its own argument and returns null.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemBindStatusClosure extends AroundClosure {
    public LessonItemBindStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        CartLessonItemView.showCheckState((CartLessonItemView) state[0], (CartListItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
