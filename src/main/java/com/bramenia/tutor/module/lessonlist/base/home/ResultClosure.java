/*
 * An AspectJ around closure: when its advice proceeds, run unboxes slots 1 and 2 of its state with
 * Conversions.intValue and calls HomeLessonListFragment.handleActivityResult with the fragment,
 * those two ints, the Intent and the join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class ResultClosure extends AroundClosure {
    public ResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.handleActivityResult((HomeLessonListFragment) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (android.content.Intent) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
