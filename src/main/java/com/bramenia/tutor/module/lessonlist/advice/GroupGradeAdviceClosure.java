/*
 * AspectJ around closure whose run forwards six captured values to
 * CouponLessonListPresenter.requestLessonListBody, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GroupGradeAdviceClosure extends AroundClosure {
    public GroupGradeAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is presenter, String, boxed int, Grade, ResultListener, join point;
        // Conversions.intValue unboxes the third slot, and any other order would fail the casts.
        CouponLessonListPresenter.requestLessonListBody((CouponLessonListPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (Grade) state[3], (ApiClient.ResultListener) state[4], (JoinPoint) state[5]);
        return null;
    }
}
