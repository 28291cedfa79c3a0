/*
 * Resumes the presenter's paid-order check for the timeout path when around advice proceeds, using
 * the state fixed at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.checkOrderPaidForTimeOutBody.
public class CheckOrderPaidForTimeOutClosure extends AroundClosure {
    public CheckOrderPaidForTimeOutClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        QRPayPresenter.checkOrderPaidForTimeOutBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        // Null goes back to the advice whatever the check does.
        return null;
    }
}
