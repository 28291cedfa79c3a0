/*
 * Resumes the fragment's payment-success routine when around advice proceeds, using the stored
 * fragment.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.paySuccessBody.
public class PaySuccessClosure extends AroundClosure {
    public PaySuccessClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Reads only this.state, and the advice gets null back.
        QRPayFragment.paySuccessBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
