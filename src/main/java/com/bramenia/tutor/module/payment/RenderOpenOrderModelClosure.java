/*
 * Stores the fragment, the payment state and a join point in state slots 0 to 2; run ignores its
 * own arguments, calls the fragment's static render body and returns null for the void method.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderOpenOrderModelClosure extends AroundClosure {
    public RenderOpenOrderModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOpenOrderFragment aspect = (LessonOpenOrderFragment)state[0];
        LessonOpenOrderFragment.applyRenderOpenOrderModel(aspect, (OrderPaymentState)state[1], (JoinPoint)state[2]);return null;
    }
}
