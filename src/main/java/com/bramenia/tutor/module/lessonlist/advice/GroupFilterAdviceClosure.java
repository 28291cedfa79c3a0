/*
 * AspectJ around closure whose run forwards its captured presenter, MultiLevelFilter and join
 * point to CouponLessonListPresenter.setFilterBody, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupFilterAdviceClosure extends AroundClosure {
    public GroupFilterAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on the array order set when the closure was built: presenter, filter,
        // join point.
        Object[] state = this.state;
        CouponLessonListPresenter.setFilterBody((CouponLessonListPresenter) state[0], (MultiLevelFilter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
