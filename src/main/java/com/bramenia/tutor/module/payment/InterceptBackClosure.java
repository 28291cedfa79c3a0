/*
 * Resumes the fragment's back-interception decision for around advice and returns that boolean
 * boxed, so the advice can relay it.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayFragment.interceptBackBody.
public class InterceptBackClosure extends AroundClosure {
    public InterceptBackClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // booleanObject wraps the primitive result as a Boolean.
        return Conversions.booleanObject(QRPayFragment.interceptBackBody((QRPayFragment)state[0], (JoinPoint)state[1]));
    }
}
