/*
 * Resumes the fragment's Alipay confirmation dialog display when around advice proceeds, using the
 * stored fragment.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showAlipayConfirmDialogBody.
public class ShowAlipayConfirmDialogClosure extends AroundClosure {
    public ShowAlipayConfirmDialogClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Returns null, and os is not consulted.
        QRPayFragment.showAlipayConfirmDialogBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
