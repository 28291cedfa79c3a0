/*
 * AspectJ around closure whose run returns whatever CouponLessonListPresenter.getFilterBody gives
 * for the captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupReturnAdviceClosure extends AroundClosure {
    public GroupReturnAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Here the body's result is passed back from run instead of null.
        Object[] state = this.state;
        return CouponLessonListPresenter.getFilterBody((CouponLessonListPresenter) state[0], (JoinPoint) state[1]);
    }
}
