/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.checkCurrentGrade on the
 * presenter in state[0], with the join point from state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeCWithJoinPoint extends AroundClosure {

    public InvokeCWithJoinPoint(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // The presenter must sit in slot zero and the JoinPoint in slot one.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.checkCurrentGrade(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]);
        return null;
    }
}
