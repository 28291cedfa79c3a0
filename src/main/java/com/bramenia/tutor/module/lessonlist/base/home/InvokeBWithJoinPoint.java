/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.onClickGradeSwitcher on
 * the presenter in state[0], with the join point from state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeBWithJoinPoint extends AroundClosure {

    public InvokeBWithJoinPoint(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // Two slots are read: presenter first, then the JoinPoint, and null is returned.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.onClickGradeSwitcher(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]);
        return null;
    }
}
