/*
 * Captures a fragment call taking a PaymentInfo, a String and two booleans, so around advice can
 * run the original body later.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.PaymentInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentInfoAdviceClosure extends AroundClosure {
    
    public PaymentInfoAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Six slots are read; Conversions unboxes slots 3 and 4, turning a null slot into false.
        BaseOpenOrderFragment.paymentInfoAroundBody((BaseOpenOrderFragment) state[0], (PaymentInfo) state[1], (String) state[2], Conversions.booleanValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
