/*
 * AspectJ around-closure that, when run, returns the layout id from
 * QRPayFragment.resolveLayoutResId for the captured fragment and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QRPayLayoutResIdClosure extends AroundClosure {
    public QRPayLayoutResIdClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int is boxed with Conversions.intObject because run returns Object.
        return Conversions.intObject(QRPayFragment.resolveLayoutResId((QRPayFragment)state[0], (JoinPoint)state[1]));
    }
}
