/*
 * Resumes the presenter's QR code rendering for around advice, using the state captured at
 * construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.renderQrCodeBody.
public class RenderQrCodeClosure extends AroundClosure {
    public RenderQrCodeClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // Expects the presenter in state[0] and the join point in state[1].
        QRPayPresenter.renderQrCodeBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
