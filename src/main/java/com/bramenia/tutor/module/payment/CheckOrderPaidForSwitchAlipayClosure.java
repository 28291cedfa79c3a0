/*
 * Resumes the presenter's paid-order check for the Alipay switch path, run as the proceed step of
 * around advice with the captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.checkOrderPaidForSwitchAlipayBody.
public class CheckOrderPaidForSwitchAlipayClosure extends AroundClosure {
    public CheckOrderPaidForSwitchAlipayClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The presenter must sit in state[0] and the join point in state[1].
        QRPayPresenter.checkOrderPaidForSwitchAlipayBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
