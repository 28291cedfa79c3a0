/*
 * Resumes the fragment's second error-back routine when around advice proceeds, passing the
 * fragment captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.backWithErrorBody2.
public class BackWithErrorBody2Closure extends AroundClosure {
    public BackWithErrorBody2Closure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // The os argument is ignored, so only the stored state supplies arguments.
        QRPayFragment.backWithErrorBody2((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
