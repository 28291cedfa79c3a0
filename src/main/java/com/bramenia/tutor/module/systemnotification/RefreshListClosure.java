/*
 * Lets the aspect proceed into refreshBody, which fetches a page of notifications;
 * updateRemoteMessages builds this closure.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RefreshListClosure extends AroundClosure
{
    public RefreshListClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The flag travels boxed in the state array and is unboxed here before the body runs.
        SystemNotificationPresenter.refreshBody((SystemNotificationPresenter)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
