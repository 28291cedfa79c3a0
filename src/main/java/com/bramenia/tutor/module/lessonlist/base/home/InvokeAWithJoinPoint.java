/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.initLoad for the
 * presenter in state[0], passing the join point from state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithJoinPoint extends AroundClosure {

    public InvokeAWithJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] dpParam) throws Throwable {
        // Only two slots are read, because the call takes just the presenter and the join point.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.initLoad(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]);
        return null;
    }

}
