/*
 * Resumes the presenter's expiry-time lookup for around advice and hands the result back boxed,
 * since run must return an Object.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayPresenter.getExpiredTimeBody.
public class GetExpiredTimeClosure extends AroundClosure {
    public GetExpiredTimeClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Conversions boxes the numeric result as a Long.
        return Conversions.longObject(QRPayPresenter.getExpiredTimeBody((QRPayPresenter)state[0], (JoinPoint)state[1]));
    }
}
