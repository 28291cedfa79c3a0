/*
 * Proceeds into ChannelLessonPresenter.setVisibleBody with the presenter, a boolean and the
 * JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonVisibleAspectClosure extends AroundClosure {
    public ChannelLessonVisibleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The boolean sits at state[1], between the presenter and the JoinPoint, and is unboxed
        // before the call.
        ChannelLessonPresenter.setVisibleBody((ChannelLessonPresenter)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
