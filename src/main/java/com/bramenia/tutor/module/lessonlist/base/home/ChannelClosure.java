/*
 * An AspectJ around closure: when its advice proceeds, run passes the fragment, the
 * ChannelLessonPresenter and the join point from its state array to
 * HomeLessonListFragment.bindChannelPresenter.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelClosure extends AroundClosure {
    public ChannelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.bindChannelPresenter((HomeLessonListFragment) state[0], (ChannelLessonPresenter) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
