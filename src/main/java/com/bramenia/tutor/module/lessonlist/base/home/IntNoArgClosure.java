/*
 * Returns the column count from the fragment's static getter, using the captured fragment and join
 * point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntNoArgClosure extends AroundClosure {
    public IntNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return an object, so the int result is boxed with Conversions.intObject.
        return Conversions.intObject(HomeLessonListFragment.getColumnCount((HomeLessonListFragment) state[0], (JoinPoint) state[1]));
    }
}
