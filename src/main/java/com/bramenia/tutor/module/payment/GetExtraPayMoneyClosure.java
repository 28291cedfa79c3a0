/*
 * Resumes the presenter's extra-pay amount lookup for around advice, returning the value boxed so
 * the advice can pass it on.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that proceeds into QRPayPresenter.getExtraPayMoneyBody.
public class GetExtraPayMoneyClosure extends AroundClosure {
    public GetExtraPayMoneyClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // doubleObject wraps the numeric result in a Double, so 12.5 comes back as a Double
        // holding 12.5.
        return Conversions.doubleObject(QRPayPresenter.getExtraPayMoneyBody((QRPayPresenter)state[0], (JoinPoint)state[1]));
    }
}
