/*
 * Runs LessonListPresenter.storePickAssistantRequested for around advice from three slots:
 * presenter, boxed boolean and join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 LessonListPresenter.storePickAssistantRequested 的原方法体
 */
public class GroupSelectionToggleClosure extends AroundClosure {
    public GroupSelectionToggleClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // state[1] is unboxed to the primitive boolean the method takes; run returns null
        // afterwards.
        LessonListPresenter.storePickAssistantRequested((LessonListPresenter)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
