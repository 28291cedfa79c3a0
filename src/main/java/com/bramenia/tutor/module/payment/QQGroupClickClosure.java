/*
 * AspectJ around-closure that calls QQGroupClickListener.handleClick with the listener, clicked
 * view and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QQGroupClickClosure extends AroundClosure {
    public QQGroupClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions from handleClick leave run unchanged, since run declares Throwable.
        QQGroupClickListener.handleClick((QQGroupClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
