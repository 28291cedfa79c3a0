/*
 * Resumes the fragment's error page display for around advice, using the stored fragment and join
 * point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.showErrorPageBody.
public class ShowErrorPageClosure extends AroundClosure {
    public ShowErrorPageClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Returns null whatever the page call does.
        QRPayFragment.showErrorPageBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
