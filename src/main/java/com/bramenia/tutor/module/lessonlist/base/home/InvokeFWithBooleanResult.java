/*
 * AspectJ around-advice closure whose run replays
 * LessonChannelsPresenter.shouldDisplaySettingInTabStrip and hands back its boolean result, boxed.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InvokeFWithBooleanResult extends AroundClosure {

    public InvokeFWithBooleanResult(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive boolean, because run must return an
        // Object.
        return Conversions.booleanObject(com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.shouldDisplaySettingInTabStrip(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]));
    }

}
