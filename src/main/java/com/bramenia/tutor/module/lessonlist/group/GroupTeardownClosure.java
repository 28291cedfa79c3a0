/*
 * Runs LessonListPresenter.onDestroyBody for around advice using the presenter and join point in
 * its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 LessonListPresenter.onDestroyBody 的原方法体
 */
public class GroupTeardownClosure extends AroundClosure {
    public GroupTeardownClosure(Object[] state) {
        super(state);
    }
    /**
     * Throwable is declared so exceptions from onDestroyBody propagate to the advice.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        LessonListPresenter.onDestroyBody((LessonListPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
