/*
 * Lets the aspect proceed into parseBody, which turns response data into SystemNotification
 * objects.
 */
package com.bramenia.tutor.module.systemnotification;

import com.google.gson.JsonElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParseNotificationsClosure extends AroundClosure
{
    public ParseNotificationsClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State order matches parseNotificationsFromData: presenter, JSON element, join point.
        return SystemNotificationPresenter.parseBody((SystemNotificationPresenter)state[0], (JsonElement)state[1], (JoinPoint)state[2]);
    }
}
