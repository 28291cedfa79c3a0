/*
 * AspectJ around closure whose run ignores its args and returns
 * LessonSearchFragment.createFrogLogger for the captured fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectResultClosure extends AroundClosure {

    public AspectResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return LessonSearchFragment.createFrogLogger((LessonSearchFragment)state[0], (JoinPoint)state[1]);
    }
}
