/*
 * Proceeds into ChannelLessonPresenter.onListLoadedBody with the captured presenter, the loaded
 * List, a flag and the JoinPoint.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonListAspectClosure extends AroundClosure {
    public ChannelLessonListAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The List cast is unchecked. The flag in state[2] is unboxed before the call, and run
        // returns null.
        ChannelLessonPresenter.onListLoadedBody((ChannelLessonPresenter)state[0], (List)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
