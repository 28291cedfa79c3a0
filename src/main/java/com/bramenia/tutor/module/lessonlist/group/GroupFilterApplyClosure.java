/*
 * Runs LessonListPresenter.storeFilter for around advice with the presenter, a MultiLevelFilter
 * and the join point taken from its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 LessonListPresenter.storeFilter 的原方法体
 */
public class GroupFilterApplyClosure extends AroundClosure {
    public GroupFilterApplyClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Slot 0 must be a LessonListPresenter; any other object there fails the cast before
        // storeFilter runs.
        LessonListPresenter.storeFilter((LessonListPresenter)state[0], (MultiLevelFilter)(com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter) state[1], (JoinPoint)state[2]);
        return null;
    }
}
