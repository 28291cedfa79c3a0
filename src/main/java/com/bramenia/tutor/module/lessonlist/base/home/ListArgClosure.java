/*
 * AspectJ around closure that calls LessonSearchFragment.saveHistoryPrefs with the captured
 * fragment, list and join point. It returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListArgClosure extends AroundClosure {

    public ListArgClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        LessonSearchFragment.saveHistoryPrefs((LessonSearchFragment)state[0], (List)state[1], (JoinPoint)state[2]);
        return null;
    }
}
