/*
 * AspectJ around-closure that calls QRPayFragment.releaseImages with the fragment and join point
 * captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayReleaseImagesClosure extends AroundClosure {
    public QRPayReleaseImagesClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The result is null; exceptions from the body pass out of run.
        QRPayFragment.releaseImages((QRPayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
