/*
 * Refreshes data by calling the fragment's static method with the captured fragment and join
 * point, and returns null since nothing comes back.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidNoArgClosure extends AroundClosure {
    public VoidNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.refreshData((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
