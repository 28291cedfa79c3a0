/*
 * Runs CartLessonItemView.applyItemState from a five-slot state array: the view, the CartListItem,
 * two boxed booleans unwrapped by Conversions.booleanValue, and the join point. The run() argument
 * is unused and the result is always null.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.model.CartListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonItemBindClosure extends AroundClosure {
    public LessonItemBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        CartLessonItemView.applyItemState((CartLessonItemView) state[0], (CartListItem) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]),
                (JoinPoint) state[4]);
        return null;
    }
}
