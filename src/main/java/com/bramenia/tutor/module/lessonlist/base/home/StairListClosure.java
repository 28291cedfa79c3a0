/*
 * Fetches the stair list through the fragment's static getter, using the captured fragment and
 * join point, and returns it unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StairListClosure extends AroundClosure {
    public StairListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.getStairList((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
