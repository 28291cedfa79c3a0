/*
 * Resumes the order fragment's presenter-creation step for around advice, forwards the order, an
 * int and a repository, and returns the call's result directly.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into EarnestOrderFragment.createPresenterAction.
public class OrderCallbackClosure extends AroundClosure {
    public OrderCallbackClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The slots are fragment, OpenOrder, boxed int, OrderRepository, join point.
        return EarnestOrderFragment.createPresenterAction((EarnestOrderFragment)state[0], (OpenOrder)state[1], Conversions.intValue(state[2]), (OrderRepository)state[3], (JoinPoint)state[4]);
    }
}
