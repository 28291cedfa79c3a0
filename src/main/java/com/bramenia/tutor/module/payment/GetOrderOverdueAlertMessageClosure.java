/*
 * Lets around advice on getOrderOverdueAlertMessage proceed into the fragment's builder of the
 * overdue alert message.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks [fragment, join point] of getOrderOverdueAlertMessage, in the order
 * LessonOpenOrderFragment builds it, and runs the method's body.
 */
public class GetOrderOverdueAlertMessageClosure extends AroundClosure {
    public GetOrderOverdueAlertMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The builder needs only the fragment and join point, so a two-slot state array suffices;
        // the message is returned as built, and run's args are ignored.
        return LessonOpenOrderFragment.buildOverdueMessage((LessonOpenOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
