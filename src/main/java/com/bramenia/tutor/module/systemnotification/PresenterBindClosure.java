/*
 * Around closure that runs the presenter's cached-messages loading body, taking the presenter from
 * state index 0 and the join point from index 1.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterBindClosure extends AroundClosure {
    public PresenterBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SystemNotificationPresenter.loadCachedMessagesBody((SystemNotificationPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
