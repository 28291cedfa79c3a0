/*
 * AspectJ around-closure that, when run, returns the layout id of PayLessonSuccessWaitFragment.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLayoutResIdClosure extends AroundClosure {
    public GetLayoutResIdClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds the fragment and then the join point, the order getLayoutId fills them; the
        // int is boxed because run returns Object.
        return Conversions.intObject(PayLessonSuccessWaitFragment.getLayoutResIdImpl((PayLessonSuccessWaitFragment)state[0], (JoinPoint)state[1]));
    }
}
