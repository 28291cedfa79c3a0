/*
 * An AspectJ around closure: when its advice proceeds, run unboxes the state's second slot with
 * Conversions.booleanValue and calls HomeLessonListFragment.applyFlag with the fragment, that flag
 * and the join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class FlagClosure extends AroundClosure {
    public FlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.applyFlag((HomeLessonListFragment) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
