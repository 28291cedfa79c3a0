/*
 * Resumes the fragment's time-left text update for around advice, unboxing the stored long before
 * the call.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayFragment.setTimeLeftText.
public class SetTimeLeftTextClosure extends AroundClosure {
    public SetTimeLeftTextClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // state[1] holds a boxed long, so a stored Long of 90 reaches the fragment as the
        // primitive 90.
        QRPayFragment.setTimeLeftText((QRPayFragment)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
