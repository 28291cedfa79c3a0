/*
 * Resumes the fragment's unpaid toast when around advice proceeds, reading the fragment from the
 * captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.toastUnpaidBody.
public class ToastUnpaidClosure extends AroundClosure {
    public ToastUnpaidClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Advice always gets null back.
        QRPayFragment.toastUnpaidBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
