/*
 * Resumes the fragment's back confirmation dialog display for around advice, using the fragment
 * and join point captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showBackConfirmDialogBody.
public class ShowBackConfirmDialogClosure extends AroundClosure {
    public ShowBackConfirmDialogClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // A wrong type in either slot throws ClassCastException.
        QRPayFragment.showBackConfirmDialogBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
