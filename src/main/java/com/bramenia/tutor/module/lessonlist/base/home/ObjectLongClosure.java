/*
 * Finds a channel by a captured long id, unboxed from slot one, and returns the static lookup's
 * result as it comes, null included.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ObjectLongClosure extends AroundClosure {
    public ObjectLongClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return HomeLessonListFragment.findChannelById((HomeLessonListFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
    }
}
