/*
 * Creates the list adapter through the fragment's static factory, reading the fragment and join
 * point from the two state slots.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectNoArgClosure extends AroundClosure {
    public ObjectNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.createAdapter((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
