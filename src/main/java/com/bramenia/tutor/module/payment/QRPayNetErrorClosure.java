/*
 * Resumes the presenter's check of whether a network exception leaves the order unpayable, then
 * boxes that boolean for the around advice.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayPresenter.isOrderNotPayableBody.
public class QRPayNetErrorClosure extends AroundClosure {
    public QRPayNetErrorClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // The slots are presenter, NetApiException, join point; the exception slot may hold null,
        // because casting null succeeds.
        return Conversions.booleanObject(QRPayPresenter.isOrderNotPayableBody((QRPayPresenter)state[0], (NetApiException)state[1], (JoinPoint)state[2]));
    }
}
