/*
 * Lets the aspect proceed into convertBody, returning its message list as the around result.
 */
package com.bramenia.tutor.module.systemnotification;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConvertNotificationsClosure extends AroundClosure
{
    public ConvertNotificationsClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State order matches convertNotificationsToMsgs: presenter, notification list, join
        // point.
        return SystemNotificationPresenter.convertBody((SystemNotificationPresenter)state[0], (List)state[1], (JoinPoint)state[2]);
    }
}
