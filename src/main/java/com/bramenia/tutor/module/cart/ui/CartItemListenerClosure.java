/*
 * Runs CartLessonItemView.assignListener with arguments saved in the closure's state array: slot 0
 * is the view, slot 1 the listener and slot 2 the join point. run() ignores its own argument.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.module.cart.helper.OnCartItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartItemListenerClosure extends AroundClosure {
    public CartItemListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        CartLessonItemView.assignListener((CartLessonItemView) state[0], (OnCartItemClickListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
