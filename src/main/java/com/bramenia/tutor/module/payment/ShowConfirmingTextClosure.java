/*
 * Resumes the fragment's confirming-text display when around advice proceeds, using the state
 * fixed at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showConfirmingText.
public class ShowConfirmingTextClosure extends AroundClosure {
    public ShowConfirmingTextClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // state[0] is the fragment and state[1] the join point.
        QRPayFragment.showConfirmingText((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
