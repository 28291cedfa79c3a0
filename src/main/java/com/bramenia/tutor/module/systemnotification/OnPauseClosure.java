/*
 * Lets the aspect proceed into onPauseBody, which saves a chat summary built from the latest
 * message.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnPauseClosure extends AroundClosure
{
    public OnPauseClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // Reads the presenter from the state captured at construction.
        final Object[] state = this.state;
        ((SystemNotificationPresenter)state[0]).onPauseBody((JoinPoint)state[1]);
        return null;
    }
}
