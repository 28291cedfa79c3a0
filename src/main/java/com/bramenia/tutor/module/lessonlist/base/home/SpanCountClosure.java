/*
 * Returns the grid span count from the fragment's static getter, boxed into an Integer so that it
 * fits run's object return type.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpanCountClosure extends AroundClosure {
    public SpanCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(HomeLessonListFragment.getSpanCount((HomeLessonListFragment) state[0], (JoinPoint) state[1]));
    }
}
