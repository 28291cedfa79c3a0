/*
 * Lets around advice on createOpenOrderPresenter proceed into the fragment's presenter factory,
 * which receives the order, its id and the OrderRepository captured at the call site.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [fragment, order, boxed order id, repository, join point] of createOpenOrderPresenter, in
 * the order LessonOpenOrderFragment builds it, and runs the method's body.
 */
public class CreateOpenOrderPresenterClosure extends AroundClosure {
    public CreateOpenOrderPresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The id travels boxed in the Object array, so Conversions.intValue turns it back into an
        // int; the returned presenter needs no conversion, as it is already an Object.
        return LessonOpenOrderFragment.buildOpenOrderPresenter((LessonOpenOrderFragment) state[0], (OpenOrder) state[1], Conversions.intValue(state[2]), (OrderRepository) state[3], (JoinPoint) state[4]);
    }
}
