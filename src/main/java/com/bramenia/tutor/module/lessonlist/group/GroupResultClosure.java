package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class GroupResultClosure extends AroundClosure {
    public GroupResultClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are presenter then join point. The target's return value is passed straight back
        // through the advice.
        return LessonListPresenter.loadFilter((LessonListPresenter) state[0], (JoinPoint) state[1]);
    }
}
