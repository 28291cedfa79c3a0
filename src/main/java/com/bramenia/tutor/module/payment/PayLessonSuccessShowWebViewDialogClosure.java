/*
 * AspectJ around-closure that calls PayLessonSuccessFragment.showWebViewDialogBody with the
 * captured fragment, a String argument and the join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonSuccessShowWebViewDialogClosure extends AroundClosure {
    public PayLessonSuccessShowWebViewDialogClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Index 1 holds the String and index 2 the join point, so callers must fill the array in
        // that order.
        PayLessonSuccessFragment.showWebViewDialogBody((PayLessonSuccessFragment)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
