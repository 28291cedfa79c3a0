/*
 * Proceeds into ChannelLessonPresenter.loadListBody with four values held in state: the presenter,
 * an AbstractListPresenter.Page2, a flag and the JoinPoint.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonLoadListAspectClosure extends AroundClosure {
    public ChannelLessonLoadListAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The four slots must keep this order. state[2] is unboxed by Conversions.booleanValue
        // before the call.
        ChannelLessonPresenter.loadListBody((ChannelLessonPresenter)state[0], (AbstractListPresenter.Page2)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
