/*
 * Resumes the fragment's progress dismissal when around advice proceeds, reading the fragment from
 * the stored state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.dismissProgressBody.
public class DismissProgressClosure extends AroundClosure {
    public DismissProgressClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        QRPayFragment.dismissProgressBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        // Always returns null to the advice, so nothing flows back from the dismissal.
        return null;
    }
}
