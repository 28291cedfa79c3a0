/*
 * Resumes the fragment's error view rendering for around advice, reading the fragment and join
 * point from the constructor's array.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.renderErrorViewBody.
public class RenderErrorViewClosure extends AroundClosure {
    public RenderErrorViewClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The proceed arguments in os are ignored.
        QRPayFragment.renderErrorViewBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
