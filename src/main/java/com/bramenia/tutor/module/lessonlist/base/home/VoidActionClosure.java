/*
 * An AspectJ around closure: when its advice proceeds, run calls HomeLessonListFragment.runAction
 * with the fragment from state slot 0 and the join point from slot 1.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class VoidActionClosure extends AroundClosure {
    public VoidActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.runAction((HomeLessonListFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
