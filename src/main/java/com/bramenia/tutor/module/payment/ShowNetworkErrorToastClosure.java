/*
 * Resumes the fragment's network error toast when around advice proceeds, using the fragment
 * captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showNetworkErrorToast.
public class ShowNetworkErrorToastClosure extends AroundClosure {
    public ShowNetworkErrorToastClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // The arguments come only from this.state, and null goes back to the advice.
        QRPayFragment.showNetworkErrorToast((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
