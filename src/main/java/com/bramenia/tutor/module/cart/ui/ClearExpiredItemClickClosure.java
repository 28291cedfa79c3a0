/*
 * Runs ClearExpiredClickListener.onClickAdvice with arguments saved in the state array: the
 * listener in slot 0, the clicked View in slot 1 and the join point in slot 2. run() always
 * returns null.
 */
package com.bramenia.tutor.module.cart.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearExpiredItemClickClosure extends AroundClosure {
    public ClearExpiredItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) {
        Object[] state = this.state;
        CartClearExpiredItemView.ClearExpiredClickListener.onClickAdvice((CartClearExpiredItemView.ClearExpiredClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
