/*
 * Resumes the fragment's Wx radio check when around advice proceeds, using the fragment captured
 * at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.checkWxRadio.
public class CheckWxRadioClosure extends AroundClosure {
    public CheckWxRadioClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        QRPayFragment.checkWxRadio((QRPayFragment)state[0], (JoinPoint)state[1]);
        // Advice receives null, and the arguments come only from this.state.
        return null;
    }
}
