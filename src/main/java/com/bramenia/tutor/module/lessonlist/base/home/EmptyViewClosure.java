/*
 * Builds the empty view through the fragment's static factory, reading the fragment and join point
 * from the two state slots and returning the result.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmptyViewClosure extends AroundClosure {
    public EmptyViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.createEmptyView((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
