/*
 * Lets the aspect proceed into attachView's body, storing the presenter, view and join point it
 * needs.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachViewClosure extends AroundClosure
{
    public AttachViewClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // Reads the captured state, not run's argument; order matches attachView's array.
        SystemNotificationPresenter.setViewBody((SystemNotificationPresenter)state[0], (SystemNotificationPresenter.IView)state[1], (JoinPoint)state[2]);
        return null;
    }
}
