/*
 * AspectJ around closure whose run calls CouponLessonListFragment.setupFilterAdvice with a
 * captured fragment, MultiLevelFilter and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAdviceClosure extends AroundClosure {
    public FilterAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Positions must match how the array was built: fragment, filter, join point.
        Object[] state = this.state;
        CouponLessonListFragment.setupFilterAdvice((CouponLessonListFragment) state[0], (MultiLevelFilter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
