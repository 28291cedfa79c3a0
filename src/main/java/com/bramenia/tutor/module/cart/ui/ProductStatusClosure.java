/*
 * Runs CartLessonItemView.buildPriceStatusText from a four-slot state array holding the view, the
 * Product, a boxed boolean flag unwrapped by Conversions.booleanValue and the join point, and
 * returns its result.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.model.common.product.Product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProductStatusClosure extends AroundClosure {
    public ProductStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        return CartLessonItemView.buildPriceStatusText((CartLessonItemView) state[0], (Product) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }
}
