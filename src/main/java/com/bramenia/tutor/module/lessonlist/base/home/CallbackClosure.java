/*
 * An AspectJ around closure: when its advice proceeds, run calls
 * HomeLessonListFragment.runCallback with the fragment, the Function0 and the join point from its
 * state array, in that order.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class CallbackClosure extends AroundClosure {
    public CallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.runCallback((HomeLessonListFragment) state[0], (kotlin.jvm.functions.Function0) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
