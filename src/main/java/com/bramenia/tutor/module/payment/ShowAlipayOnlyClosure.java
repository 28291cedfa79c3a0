/*
 * Resumes the fragment's Alipay-only display when around advice proceeds, reading the fragment
 * from the state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showAlipayOnly.
public class ShowAlipayOnlyClosure extends AroundClosure {
    public ShowAlipayOnlyClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Advice always gets null back.
        QRPayFragment.showAlipayOnly((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
