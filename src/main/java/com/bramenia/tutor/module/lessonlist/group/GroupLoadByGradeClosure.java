/*
 * Runs LessonListPresenter.fetchLessonList for around advice, replaying six slots: presenter,
 * String, boxed int, Grade, ApiClient.ResultListener and the join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 LessonListPresenter.fetchLessonList 的原方法体
 */
public class GroupLoadByGradeClosure extends AroundClosure {
    public GroupLoadByGradeClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Slot order must match exactly; only state[2] is unboxed, the listener is passed on as
        // given, and run returns null.
        LessonListPresenter.fetchLessonList((LessonListPresenter)state[0], (String)(String) state[1], Conversions.intValue(state[2]), (Grade)(com.bramenia.tutor.infra.model.user.Grade) state[3], (ApiClient.ResultListener) state[4], (JoinPoint)state[5]);
        return null;
    }
}
