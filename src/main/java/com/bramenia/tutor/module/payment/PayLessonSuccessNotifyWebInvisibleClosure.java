/*
 * AspectJ around-closure that calls PayLessonSuccessFragment.notifyWebInvisibleBody with the
 * fragment and join point captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonSuccessNotifyWebInvisibleClosure extends AroundClosure {
    public PayLessonSuccessNotifyWebInvisibleClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State index 0 is the fragment and index 1 the join point; the result is null.
        PayLessonSuccessFragment.notifyWebInvisibleBody((PayLessonSuccessFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
