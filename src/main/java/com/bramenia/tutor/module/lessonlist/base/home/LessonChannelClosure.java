/*
 * Replays a channel click by handing the captured fragment, lesson channel and join point to the
 * static handler; because the handler is void, run returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonChannelClosure extends AroundClosure {
    public LessonChannelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.onChannelClick((HomeLessonListFragment) state[0], (LessonChannel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
