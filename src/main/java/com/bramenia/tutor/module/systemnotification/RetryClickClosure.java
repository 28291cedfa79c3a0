/*
 * Around closure for the retry listener's click: it passes the listener, clicked view and join
 * point from state to onClickBody, which triggers a refresh.
 */
package com.bramenia.tutor.module.systemnotification;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryClickClosure extends AroundClosure {
    public RetryClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        RetryClickListener.onClickBody((RetryClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
