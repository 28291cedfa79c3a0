/*
 * Resumes the presenter's paid-order check for the button path when around advice proceeds, using
 * the captured presenter and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.checkOrderPaidForBtnBody.
public class CheckOrderPaidForBtnClosure extends AroundClosure {
    public CheckOrderPaidForBtnClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // Ignores os, so the array handed to the constructor supplies every argument.
        QRPayPresenter.checkOrderPaidForBtnBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
