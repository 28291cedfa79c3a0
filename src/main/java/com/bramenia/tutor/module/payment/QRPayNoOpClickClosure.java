/*
 * AspectJ around-closure that calls QRPayNoOpClickListener.onClickImpl with the listener, clicked
 * view and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayNoOpClickClosure extends AroundClosure {
    public QRPayNoOpClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // onClickImpl has an empty body, so running this closure changes no state and returns
        // null.
        QRPayNoOpClickListener.onClickImpl((QRPayNoOpClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
