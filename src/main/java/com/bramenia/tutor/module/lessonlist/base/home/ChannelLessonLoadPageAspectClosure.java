/*
 * Proceeds into ChannelLessonPresenter.loadPageBody with five captured values: the presenter, a
 * String, an int, an ApiClient.ResultListener and the JoinPoint.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonLoadPageAspectClosure extends AroundClosure {
    public ChannelLessonLoadPageAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int arrives boxed in state[2] and is unwrapped by Conversions.intValue.
        ChannelLessonPresenter.loadPageBody((ChannelLessonPresenter)state[0], (String)state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener)state[3], (JoinPoint)state[4]);
        return null;
    }
}
