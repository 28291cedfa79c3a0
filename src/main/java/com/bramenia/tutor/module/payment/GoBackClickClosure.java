/*
 * AspectJ around-closure that carries the back button listener, its view and a join point, then
 * calls GoBackClickListener.onClickImpl when run.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoBackClickClosure extends AroundClosure {
    public GoBackClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoBackClickListener.onClickImpl((GoBackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // Yields null because the wrapped onClick is void.
        return null;
    }
}
