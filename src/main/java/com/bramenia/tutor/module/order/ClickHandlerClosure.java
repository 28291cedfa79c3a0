/*
 * Lets around advice proceed into OrderDetailFragment.ClickHandler.onClick with the handler, the
 * clicked View and the join point. run declares Throwable, so anything the target throws passes
 * straight up.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickHandlerClosure extends AroundClosure {
    public ClickHandlerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        OrderDetailFragment.ClickHandler.onClick((OrderDetailFragment.ClickHandler) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
