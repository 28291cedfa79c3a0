/*
 * Looks up a channel for a captured long value by calling the fragment's static getter, and
 * returns that getter's result unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelByPositionClosure extends AroundClosure {
    public ChannelByPositionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot one holds a boxed long, which Conversions unboxes first.
        return HomeLessonListFragment.getChannelByPosition((HomeLessonListFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
    }
}
