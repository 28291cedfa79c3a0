/*
 * Resumes the fragment's QR code size reading when around advice proceeds, using the stored
 * fragment.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.readQrCodeSize.
public class ReadQrCodeSizeClosure extends AroundClosure {
    public ReadQrCodeSizeClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Advice always gets null back.
        QRPayFragment.readQrCodeSize((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
