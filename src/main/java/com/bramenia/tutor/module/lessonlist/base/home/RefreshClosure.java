/*
 * An AspectJ around closure: when its advice proceeds, run calls HomeLessonListFragment.refresh
 * with the fragment in state slot 0 and the join point in slot 1.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.refresh((HomeLessonListFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
