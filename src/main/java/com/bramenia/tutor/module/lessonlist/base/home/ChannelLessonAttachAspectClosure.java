/*
 * Lets AspectJ advice proceed into ChannelLessonPresenter.attachBody using the presenter and
 * JoinPoint stored in state. run returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonAttachAspectClosure extends AroundClosure {
    public ChannelLessonAttachAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelLessonPresenter.attachBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
