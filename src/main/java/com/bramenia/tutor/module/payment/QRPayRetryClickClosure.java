/*
 * AspectJ around-closure that calls QRPayRetryClickListener.onClickImpl with the listener, clicked
 * view and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayRetryClickClosure extends AroundClosure {
    public QRPayRetryClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // onClickImpl may throw, and run declares Throwable so those exceptions pass through.
        QRPayRetryClickListener.onClickImpl((QRPayRetryClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
