/*
 * Runs LessonListPresenter.restoreFilterState for around advice with the presenter, a Bundle and
 * the join point from its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 LessonListPresenter.restoreFilterState 的原方法体
 */
public class GroupSaveStateClosure extends AroundClosure {
    public GroupSaveStateClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // A null Bundle in state[1] passes the cast and reaches restoreFilterState as null.
        LessonListPresenter.restoreFilterState((LessonListPresenter)state[0], (Bundle)(android.os.Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
