/*
 * AspectJ around-closure that calls QRPayFragment.finishWithResult with the captured fragment, an
 * int code and the join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QRPayIntClosure extends AroundClosure {
    public QRPayIntClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 arrives boxed in the Object array, so Conversions.intValue unboxes it before the
        // call.
        QRPayFragment.finishWithResult((QRPayFragment)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
