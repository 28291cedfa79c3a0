/*
 * Proceeds into ChannelLessonPresenter.isEmptyBody with the presenter in state[0] and the
 * JoinPoint in state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonEmptyAspectClosure extends AroundClosure {
    public ChannelLessonEmptyAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive result, because run must return an Object.
        return Conversions.booleanObject(ChannelLessonPresenter.isEmptyBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]));
    }
}
