/*
 * Resumes the fragment's cancelled-order page display for around advice, reading the fragment and
 * join point from the state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showOrderCancelledPageBody.
public class ShowOrderCancelledPageClosure extends AroundClosure {
    public ShowOrderCancelledPageClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // The slot order is fragment then join point; a mismatch fails the cast.
        QRPayFragment.showOrderCancelledPageBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
