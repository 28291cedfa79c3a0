/*
 * Lets the aspect proceed into updateMessagesBody, which merges new messages into the presenter's
 * list.
 */
package com.bramenia.tutor.module.systemnotification;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateMessagesClosure extends AroundClosure
{
    public UpdateMessagesClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State order matches updateMessages: presenter, message list, join point.
        SystemNotificationPresenter.updateMessagesBody((SystemNotificationPresenter)state[0], (List)state[1], (JoinPoint)state[2]);
        return null;
    }
}
