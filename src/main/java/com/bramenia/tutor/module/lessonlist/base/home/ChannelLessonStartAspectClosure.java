/*
 * Lets AspectJ around advice proceed into ChannelLessonPresenter.startBody with the presenter and
 * JoinPoint kept in state. run returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonStartAspectClosure extends AroundClosure {
    public ChannelLessonStartAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelLessonPresenter.startBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
