/*
 * Resumes the fragment's visibility check for around advice, unboxing the stored int argument and
 * boxing the boolean result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayFragment.isViewVisible.
public class IsViewVisibleClosure extends AroundClosure {
    public IsViewVisibleClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // state[1] holds a boxed int that intValue unwraps before the call.
        return Conversions.booleanObject(QRPayFragment.isViewVisible((QRPayFragment)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]));
    }
}
