/*
 * Proceeds into HomeLessonListFragment.getContentBody with the fragment and JoinPoint captured in
 * state, and returns that body's result from run.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeListResultAspectClosure extends AroundClosure {
    public HomeListResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.getContentBody((HomeLessonListFragment)state[0], (JoinPoint)state[1]);
    }
}
