/*
 * AspectJ around closure that calls LessonSearchFragment.clearHistoryPrefs with the captured
 * fragment and join point, and returns null because that call returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectVoidClosure extends AroundClosure {

    public AspectVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        LessonSearchFragment.clearHistoryPrefs((LessonSearchFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
