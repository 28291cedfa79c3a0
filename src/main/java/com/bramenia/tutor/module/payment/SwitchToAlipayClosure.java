/*
 * Resumes the fragment's switch to Alipay when around advice proceeds, using the stored fragment
 * and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.switchToAlipayBody.
public class SwitchToAlipayClosure extends AroundClosure {
    public SwitchToAlipayClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // A wrong type in state[0] throws ClassCastException.
        QRPayFragment.switchToAlipayBody((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
