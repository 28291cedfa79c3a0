/*
 * Wraps a captured LessonListPresenter call so that advice can resume it. The state array holds
 * the presenter, a Grade, a Function0 and the join point, and run passes them back unchanged.
 */
package com.bramenia.tutor.module.lessonlist.group;

import com.bramenia.tutor.infra.model.user.Grade;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class GroupGradeClosure extends AroundClosure {
    public GroupGradeClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The closure hands back whatever launchPickAssistantFetch returns, so the advised caller
        // still gets its result.
        return LessonListPresenter.launchPickAssistantFetch((LessonListPresenter) state[0], (Grade) state[1], (Function0) state[2], (JoinPoint) state[3]);
    }
}
