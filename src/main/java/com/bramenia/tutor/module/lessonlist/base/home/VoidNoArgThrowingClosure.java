/*
 * Calls the fragment's static onClearAll with the captured fragment and join point; any Throwable
 * from it escapes run unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidNoArgThrowingClosure extends AroundClosure {
    public VoidNoArgThrowingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.onClearAll((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
