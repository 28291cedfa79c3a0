/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.updateSelectedChannels
 * with the presenter, List and join point from its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeBWithList extends AroundClosure {

    public InvokeBWithList(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // The List is cast raw, so its element type is not checked when the call is replayed.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.updateSelectedChannels(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( java.util.List ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }
}
