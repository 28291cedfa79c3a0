/*
 * Lets AspectJ around advice proceed into ChannelLessonPresenter.refreshBody with the presenter
 * and JoinPoint kept in state. run returns null, since the body gives nothing back.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonRefreshAspectClosure extends AroundClosure {
    public ChannelLessonRefreshAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelLessonPresenter.refreshBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
