/*
 * Defers AccountAspect.onView for around advice with the saved aspect, view and join point; null
 * is returned.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosureView extends AroundClosure {
    public AccountClosureView(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAspect.onView((AccountAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
