/*
 * AspectJ around-advice closure whose run replays LessonChannelsPresenter.doAfterShowGradeSelect
 * with the presenter, Function0 callback and join point stored in its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithFunction0 extends AroundClosure {

    public InvokeAWithFunction0(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) {
        // The state order is presenter, Function0, JoinPoint, and run hands back null whatever the
        // call does.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter.doAfterShowGradeSelect(( com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsPresenter ) state[0], ( kotlin.jvm.functions.Function0 ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }
}
