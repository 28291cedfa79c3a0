/*
 * AspectJ around closure whose run returns CouponLessonListFragment.lessonListPresenterAdvice for
 * the captured fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnAdviceClosure extends AroundClosure {
    public ReturnAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the fragment and slot 1 the join point.
        Object[] state = this.state;
        return CouponLessonListFragment.lessonListPresenterAdvice((CouponLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
