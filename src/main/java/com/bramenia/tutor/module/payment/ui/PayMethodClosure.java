/*
 * Keeps the item click listener, view and join point in state and, when the advice proceeds,
 * passes them to handleItemClick, returning null as for a void method.
 */
package com.bramenia.tutor.module.payment.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayMethodClosure extends AroundClosure {

    public PayMethodClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayMethodView.ItemClickListener.handleItemClick((PayMethodView.ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
