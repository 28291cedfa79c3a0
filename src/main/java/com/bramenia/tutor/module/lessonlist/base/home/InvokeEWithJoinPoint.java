/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.customizeChannels on the
 * presenter in state[0], with the join point from state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeEWithJoinPoint extends AroundClosure {

    public InvokeEWithJoinPoint(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // Slot order is presenter then JoinPoint; a different layout throws ClassCastException.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.customizeChannels(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]);
        return null;
    }
}
