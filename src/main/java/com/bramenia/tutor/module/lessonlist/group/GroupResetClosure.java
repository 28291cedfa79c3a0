/*
 * Runs LessonListPresenter.releaseResources for around advice with the presenter and join point
 * held in its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 LessonListPresenter.releaseResources 的原方法体
 */
public class GroupResetClosure extends AroundClosure {
    public GroupResetClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Slot 0 must be a LessonListPresenter or the cast fails.
        LessonListPresenter.releaseResources((LessonListPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
