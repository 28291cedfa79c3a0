/*
 * Bridges AspectJ advice to ChannelLessonPresenter.detachBody by unpacking the presenter and
 * JoinPoint from state. run yields null because the body returns nothing, and it ignores its own
 * args.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelLessonDetachAspectClosure extends AroundClosure {
    public ChannelLessonDetachAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ChannelLessonPresenter.detachBody((ChannelLessonPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
