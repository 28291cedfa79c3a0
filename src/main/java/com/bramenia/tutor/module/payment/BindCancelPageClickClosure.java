/*
 * Runs the fragment's cancel-page click binding as the proceed step of around advice, using the
 * captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.bindCancelPageClick.
public class BindCancelPageClickClosure extends AroundClosure {
    public BindCancelPageClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // state[0] must be the fragment and state[1] the join point.
        QRPayFragment.bindCancelPageClick((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
