/*
 * Creates the list header through the static factory; any Throwable it raises passes straight out
 * of run, which declares throws Throwable.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectNoArgThrowingClosure extends AroundClosure {
    public ObjectNoArgThrowingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return HomeLessonListFragment.createHeader((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
