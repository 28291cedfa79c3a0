/*
 * AspectJ around closure whose run ignores its args and returns
 * LessonSearchFragment.getResultAdapter for the captured fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgResultClosure extends AroundClosure {

    public NoArgResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return LessonSearchFragment.getResultAdapter((LessonSearchFragment)state[0], (JoinPoint)state[1]);
    }
}
