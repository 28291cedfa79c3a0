/*
 * Closure that calls PayLessonSuccessFragment.showJoinQqGroupDialogBody and returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFailSetCodeClosure extends AroundClosure {

    public LessonFailSetCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.showJoinQqGroupDialogBody(
                (PayLessonSuccessFragment) state[0],
                Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
