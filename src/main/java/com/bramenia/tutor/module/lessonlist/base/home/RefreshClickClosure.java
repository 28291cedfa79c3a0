/*
 * Replays a refresh button click by calling the static handler with the captured fragment and join
 * point, and returns null because the handler is void.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClickClosure extends AroundClosure {
    public RefreshClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onRefreshClick((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
