/*
 * Resumes the fragment's Wx-only display when around advice proceeds, reading the fragment from
 * the state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showWxOnly.
public class ShowWxOnlyClosure extends AroundClosure {
    public ShowWxOnlyClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Advice always receives null.
        QRPayFragment.showWxOnly((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
