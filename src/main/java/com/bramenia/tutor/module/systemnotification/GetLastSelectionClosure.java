/*
 * Lets the aspect proceed into getSelectionBody, which returns the count of messages the last
 * merge added.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLastSelectionClosure extends AroundClosure
{
    public GetLastSelectionClosure(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The int result is boxed because run returns Object; getLastSelection unboxes it again.
        return Conversions.intObject(SystemNotificationPresenter.getSelectionBody((SystemNotificationPresenter)state[0], (JoinPoint)state[1]));
    }
}
