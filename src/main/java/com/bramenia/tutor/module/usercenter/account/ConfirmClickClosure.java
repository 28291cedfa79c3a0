/*
 * Lets an AspectJ around advice proceed into NameConfirmClickListener.handleConfirmClick with the
 * listener, the clicked View and the join point held in the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickClosure extends AroundClosure {
    public ConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // Each slot is cast to its parameter type, so the caller must pack them in exactly this
        // order or a ClassCastException follows.
        NameGuideFragment.NameConfirmClickListener.handleConfirmClick((NameGuideFragment.NameConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
