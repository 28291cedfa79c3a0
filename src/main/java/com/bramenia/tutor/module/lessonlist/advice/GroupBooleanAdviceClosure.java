/*
 * AspectJ around closure whose run passes its captured presenter, boolean and join point to
 * CouponLessonListPresenter.setHasFetchedDataBody, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GroupBooleanAdviceClosure extends AroundClosure {
    public GroupBooleanAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag sits boxed in state[1], so Conversions.booleanValue unboxes it before the call.
        CouponLessonListPresenter.setHasFetchedDataBody((CouponLessonListPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
