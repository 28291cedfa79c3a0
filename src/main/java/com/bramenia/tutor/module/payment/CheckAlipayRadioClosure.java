/*
 * Resumes the fragment's Alipay radio check when around advice proceeds, using the fragment
 * captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.checkAlipayRadio.
public class CheckAlipayRadioClosure extends AroundClosure {
    public CheckAlipayRadioClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        QRPayFragment.checkAlipayRadio((QRPayFragment)state[0], (JoinPoint)state[1]);
        // Advice always receives null from this proceed.
        return null;
    }
}
