/*
 * Lets the aspect proceed into getMessagesBody, returning the presenter's live message list rather
 * than a copy.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetMessagesClosure extends AroundClosure
{
    public GetMessagesClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State holds the presenter, then the join point.
        return SystemNotificationPresenter.getMessagesBody((SystemNotificationPresenter)state[0], (JoinPoint)state[1]);
    }
}
