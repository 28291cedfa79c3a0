/*
 * Resumes the fragment's back handling when around advice proceeds, using the fragment captured at
 * construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.handleBack.
public class HandleBackClosure extends AroundClosure {
    public HandleBackClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // Advice always receives null from this closure.
        QRPayFragment.handleBack((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
