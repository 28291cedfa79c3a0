/*
 * Lets the aspect proceed into createInstance, which builds a new presenter; only the join point
 * is stored because getInstance is static and has no this.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreatePresenterClosure extends AroundClosure
{
    public CreatePresenterClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        return SystemNotificationPresenter.createInstance((JoinPoint)this.state[0]);
    }
}
