/*
 * Around-advice closure that proceeds into ChannelLessonPresenter.getItemsBody with the presenter
 * and JoinPoint from state, and hands back whatever that body returns.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonItemsAspectClosure extends AroundClosure {
    public ChannelLessonItemsAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ChannelLessonPresenter.getItemsBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
    }
}
