/*
 * Proceeds into ChannelLessonPresenter.hasMoreBody for the presenter and JoinPoint captured in
 * state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonHasMoreAspectClosure extends AroundClosure {
    public ChannelLessonHasMoreAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean result is boxed with Conversions.booleanObject, since run returns
        // Object to the advice.
        return Conversions.booleanObject(ChannelLessonPresenter.hasMoreBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]));
    }
}
