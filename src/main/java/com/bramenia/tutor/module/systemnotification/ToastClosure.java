/*
 * Around closure for showToast: it takes the fragment and message from state and calls the static
 * showToast, which displays the message on the fragment's activity.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToastClosure extends AroundClosure {
    public ToastClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.showToast((SystemNotificationFragment) objArr2[0], (String) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
