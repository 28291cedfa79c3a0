/*
 * Replays a URL click using the fragment, two strings from slots one and two, and the join point,
 * then returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringPairVoidClosure extends AroundClosure {
    public StringPairVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onUrlClick((HomeLessonListFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
