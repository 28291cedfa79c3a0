/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.finishShowingGradeSelect
 * on the presenter in state[0], with the join point from state[1].
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeDWithJoinPoint extends AroundClosure {

    public InvokeDWithJoinPoint(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // run returns null after the call, so callers receive no value from this closure.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.finishShowingGradeSelect(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( org.aspectj.lang.JoinPoint ) state[1]);
        return null;
    }
}
