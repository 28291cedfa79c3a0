/*
 * Lets around advice proceed into HomeLessonListFragment.refreshBody with the fragment and
 * JoinPoint from state. run returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeListVoidAspectClosure extends AroundClosure {
    public HomeListVoidAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.refreshBody((HomeLessonListFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
