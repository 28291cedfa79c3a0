/*
 * An AspectJ around closure for a cash-back item click: run ignores its argument and calls
 * _handleClick_aroundBody0 with the listener, the View and the JoinPoint taken from state, then
 * returns null.
 */
package com.bramenia.tutor.module.order.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CashBackItemClickClosure extends AroundClosure {
    public CashBackItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temp) {
        Object[] state = this.state;
        CashBackItemView.CashBackItemClickListener._handleClick_aroundBody0((CashBackItemView.CashBackItemClickListener)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
