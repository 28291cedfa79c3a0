/*
 * Proceeds into ChannelLessonPresenter.loadMoreBody using the same slot layout as the load-list
 * closure: presenter, Page2, flag, JoinPoint.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonLoadMoreAspectClosure extends AroundClosure {
    public ChannelLessonLoadMoreAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run returns null because loadMoreBody returns nothing, and the args passed to run are
        // not read.
        ChannelLessonPresenter.loadMoreBody((ChannelLessonPresenter)state[0], (AbstractListPresenter.Page2)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
