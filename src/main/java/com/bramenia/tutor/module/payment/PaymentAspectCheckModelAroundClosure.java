/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.checkPaymentPrecondition, with the
 * fragment, OrderPaymentState and join point held in state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentAspectCheckModelAroundClosure extends AroundClosure {
    public PaymentAspectCheckModelAroundClosure(Object[] args) {
        super(args);
    }

    /**
     * With Throwable declared and nothing caught, any exception from the check reaches the advice
     * as thrown.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The boolean is boxed so run can return it as Object.
        return Conversions.booleanObject(SpreadOrderFragment.checkPaymentPrecondition((SpreadOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]));
    }
}
