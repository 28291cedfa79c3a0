/*
 * Runs CartLessonItemView.buildPriceText from a four-slot state array: the view, the Product, a
 * boxed boolean unwrapped with Conversions.booleanValue, and the join point. The call's result is
 * returned unchanged.
 */
package com.bramenia.tutor.module.cart.ui;

import com.bramenia.tutor.model.common.product.Product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProductPriceClosure extends AroundClosure {
    public ProductPriceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        return CartLessonItemView.buildPriceText((CartLessonItemView) state[0], (Product) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }
}
