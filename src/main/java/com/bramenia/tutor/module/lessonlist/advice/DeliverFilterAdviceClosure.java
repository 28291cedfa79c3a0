/*
 * AspectJ around closure that, when run, calls CouponLessonListPresenter.deliverFilterBody with
 * the presenter and join point it captured, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliverFilterAdviceClosure extends AroundClosure {
    public DeliverFilterAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is fixed: presenter at 0, join point at 1; run's own args are not used.
        Object[] state = this.state;
        CouponLessonListPresenter.deliverFilterBody((CouponLessonListPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
