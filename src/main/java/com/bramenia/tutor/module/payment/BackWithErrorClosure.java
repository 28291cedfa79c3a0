/*
 * Resumes the fragment's error-back routine for around advice, taking the fragment and join point
 * from the constructor's array.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.backWithErrorBody.
public class BackWithErrorClosure extends AroundClosure {
    public BackWithErrorClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        QRPayFragment.backWithErrorBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        // Advice that proceeds through this closure always gets null back.
        return null;
    }
}
