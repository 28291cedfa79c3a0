/*
 * Lets around advice proceed into ChannelLessonPresenter.getListTypeBody with the presenter and
 * JoinPoint from state, and returns that body's result as run's result.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonListTypeAspectClosure extends AroundClosure {
    public ChannelLessonListTypeAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ChannelLessonPresenter.getListTypeBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
    }
}
