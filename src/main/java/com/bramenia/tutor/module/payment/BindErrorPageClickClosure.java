/*
 * Runs the fragment's error-page click binding when around advice proceeds, reading its arguments
 * from the stored state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.bindErrorPageClick.
public class BindErrorPageClickClosure extends AroundClosure {
    public BindErrorPageClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Reads this.state rather than os, so arguments given at proceed time have no effect.
        Object[] state = this.state;
        QRPayFragment.bindErrorPageClick((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
