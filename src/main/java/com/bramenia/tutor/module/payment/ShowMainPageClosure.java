/*
 * Resumes the fragment's main page display for around advice, using the fragment and join point
 * from the state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showMainPageBody.
public class ShowMainPageClosure extends AroundClosure {
    public ShowMainPageClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Null always returns to the advice.
        QRPayFragment.showMainPageBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
