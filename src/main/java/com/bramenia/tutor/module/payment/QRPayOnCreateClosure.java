/*
 * AspectJ around-closure that calls QRPayFragment.initPresenter with the captured fragment,
 * saved-state bundle and join point.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayOnCreateClosure extends AroundClosure {
    public QRPayOnCreateClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is fragment, bundle, join point; the bundle may be null.
        QRPayFragment.initPresenter((QRPayFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
