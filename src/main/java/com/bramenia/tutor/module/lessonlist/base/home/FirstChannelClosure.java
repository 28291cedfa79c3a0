/*
 * Returns the first channel from the fragment's static getter, using the fragment and join point
 * captured in the closure state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstChannelClosure extends AroundClosure {
    public FirstChannelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.getFirstChannel((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
