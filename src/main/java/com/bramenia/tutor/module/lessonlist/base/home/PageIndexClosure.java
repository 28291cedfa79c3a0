/*
 * Returns the current page index from the static getter, boxing the int result with
 * Conversions.intObject because run must return an object.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PageIndexClosure extends AroundClosure {
    public PageIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(HomeLessonListFragment.getPageIndex((HomeLessonListFragment) state[0], (JoinPoint) state[1]));
    }
}
