/*
 * Builds the list footer by calling the fragment's static factory with the captured fragment and
 * join point, and returns whatever it produces.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateFooterClosure extends AroundClosure {
    public CreateFooterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.createFooter((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
