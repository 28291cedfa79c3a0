/*
 * Lets around advice proceed into ChannelLessonPresenter.clearBody with the captured presenter and
 * JoinPoint. The result is null, since the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonClearAspectClosure extends AroundClosure {
    public ChannelLessonClearAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ChannelLessonPresenter.clearBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
