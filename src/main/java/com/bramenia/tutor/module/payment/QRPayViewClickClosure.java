/*
 * AspectJ around-closure that calls QRPayViewClickListener.onClickImpl with the listener, clicked
 * view and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayViewClickClosure extends AroundClosure {
    public QRPayViewClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args passed to run are ignored; only the constructor state is used, and the result
        // is null.
        QRPayViewClickListener.onClickImpl((QRPayViewClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
