/*
 * Resumes the presenter's Alipay tab selection when around advice proceeds, with the presenter and
 * join point from the captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.selectAlipayTabBody.
public class SelectAlipayTabClosure extends AroundClosure {
    public SelectAlipayTabClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The arguments come from this.state, not from os.
        QRPayPresenter.selectAlipayTabBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
