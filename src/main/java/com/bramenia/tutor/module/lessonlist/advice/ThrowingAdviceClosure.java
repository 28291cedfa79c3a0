/*
 * AspectJ around closure whose run returns CouponLessonListFragment.baseListPresenterAdvice for
 * the captured fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingAdviceClosure extends AroundClosure {
    public ThrowingAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run declares Throwable, so whatever the body throws reaches the caller unwrapped.
        Object[] state = this.state;
        return CouponLessonListFragment.baseListPresenterAdvice((CouponLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
