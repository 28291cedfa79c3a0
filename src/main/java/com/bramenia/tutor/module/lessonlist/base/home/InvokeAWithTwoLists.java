/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.finishLoadingWithSuccess
 * with the presenter, two Lists and the join point from its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithTwoLists extends AroundClosure {

    public InvokeAWithTwoLists(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] dpParam) throws Throwable {
        // Both Lists are cast raw, so swapping state[1] and state[2] passes every cast yet
        // switches their roles.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.finishLoadingWithSuccess(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( java.util.List ) state[1], ( java.util.List ) state[2], ( org.aspectj.lang.JoinPoint ) state[3]);
        return null;
    }

}
