/*
 * Built by refreshNotificationList; lets the aspect proceed into updateRemoteBody, which starts
 * the second advised call on the way to refreshBody.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateRemoteClosure extends AroundClosure
{
    public UpdateRemoteClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) throws Throwable {
        final Object[] state = this.state;
        SystemNotificationPresenter.updateRemoteBody((SystemNotificationPresenter)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
