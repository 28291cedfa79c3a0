/*
 * Resumes the presenter's QR code request when around advice proceeds, using the stored presenter.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.requestQrCodeBody.
public class RequestQrCodeClosure extends AroundClosure {
    public RequestQrCodeClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Null returns to the advice as soon as the request call returns.
        QRPayPresenter.requestQrCodeBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
