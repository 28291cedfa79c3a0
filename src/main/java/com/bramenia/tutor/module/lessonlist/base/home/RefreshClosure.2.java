/*
 * Triggers the fragment's static refresh handler with the fragment and join point held in state,
 * then returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onRefresh((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
