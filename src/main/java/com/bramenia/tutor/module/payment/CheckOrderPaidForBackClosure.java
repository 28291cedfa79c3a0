/*
 * Resumes the presenter's paid-order check for the back path when around advice proceeds, using
 * the stored presenter and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.checkOrderPaidForBackBody.
public class CheckOrderPaidForBackClosure extends AroundClosure {
    public CheckOrderPaidForBackClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // A wrong type in state[0] or state[1] throws ClassCastException here.
        QRPayPresenter.checkOrderPaidForBackBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
