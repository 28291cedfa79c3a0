/*
 * Resumes the presenter's Alipay tab preselection when around advice proceeds, using the presenter
 * and join point from the captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.preSelectAlipayTabBody.
public class PreSelectAlipayTabClosure extends AroundClosure {
    public PreSelectAlipayTabClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // A mismatched state slot throws ClassCastException.
        QRPayPresenter.preSelectAlipayTabBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
