/*
 * Lets the aspect proceed into onCreateBody, which forwards the bundle to the base presenter's
 * onCreate.
 */
package com.bramenia.tutor.module.systemnotification;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure2 extends AroundClosure
{
    public OnCreateClosure2(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The body is an instance method, so the presenter in state[0] is its receiver.
        final Object[] state = this.state;
        ((SystemNotificationPresenter)state[0]).onCreateBody((Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
