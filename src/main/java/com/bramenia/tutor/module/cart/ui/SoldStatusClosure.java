/*
 * Runs CartLessonItemView.buildLeftQuotaText with the view, the SoldStatus and the join point from
 * slots 0 to 2 of the state array, and returns its result.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.model.common.product.SoldStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SoldStatusClosure extends AroundClosure {
    public SoldStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        return CartLessonItemView.buildLeftQuotaText((CartLessonItemView) state[0], (SoldStatus) state[1], (JoinPoint) state[2]);
    }
}
