/*
 * Resumes the fragment's countdown start for around advice, using the fragment captured at
 * construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.startCountdown.
public class StartCountdownClosure extends AroundClosure {
    public StartCountdownClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Reads this.state rather than os, then returns null.
        QRPayFragment.startCountdown((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
