/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.onFetchChannelSuccess
 * with the presenter, List and join point from its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithList extends AroundClosure {

    public InvokeAWithList(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) throws Throwable {
        // The List is cast as a raw type, so its element type is not checked at this point.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.onFetchChannelSuccess(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( java.util.List ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }

}
