/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.detachView with the
 * presenter, HomeContract.HomeView and join point from its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeBWithDpParam extends AroundClosure {

    public InvokeBWithDpParam(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // The state order is presenter, HomeView, JoinPoint; a mismatch fails at the cast before
        // detachView is reached.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.detachView(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( com.bramenia.tutor.module.lessonlist.base.home.HomeContract.HomeView ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }
}
