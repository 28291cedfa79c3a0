/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.onSetGradeSucceed with
 * the presenter, Grade and join point kept in its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithGrade extends AroundClosure {

    public InvokeAWithGrade(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) throws Throwable {
        // Arguments come from the state captured at construction rather than from dpParam, in the
        // order presenter, Grade, JoinPoint.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.onSetGradeSucceed(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( com.bramenia.tutor.infra.model.user.Grade ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }
}
