/*
 * Lets the aspect proceed into the body of clearSystemNotifications, which deletes the cached
 * messages.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearNotificationsClosure extends AroundClosure
{
    public ClearNotificationsClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State holds the presenter, then the join point, as built in clearSystemNotifications.
        SystemNotificationPresenter.clearBody((SystemNotificationPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
