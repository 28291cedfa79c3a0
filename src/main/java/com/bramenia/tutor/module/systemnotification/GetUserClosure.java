/*
 * Lets the aspect proceed into getUserBody, which reloads the current user when the cached one is
 * null.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserClosure extends AroundClosure
{
    public GetUserClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // State holds the presenter, then the join point, as built in getUser.
        return SystemNotificationPresenter.getUserBody((SystemNotificationPresenter)state[0], (JoinPoint)state[1]);
    }
}
