/*
 * Around-advice closure whose run proceeds into ChannelLessonPresenter.getApiBody with the
 * captured presenter and JoinPoint, returning that body's result unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonApiAspectClosure extends AroundClosure {
    public ChannelLessonApiAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ChannelLessonPresenter.getApiBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
    }
}
