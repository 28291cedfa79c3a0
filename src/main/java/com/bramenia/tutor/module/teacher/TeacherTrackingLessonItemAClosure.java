/*
 * Lets around advice proceed into TeacherStateAspect.openLessonItemAroundBody with the aspect, a
 * LessonListItem and the join point held in state.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.model.common.lesson.LessonListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingLessonItemAClosure extends AroundClosure {
    public TeacherTrackingLessonItemAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the slot order, so a different type in state[1] throws
        // ClassCastException.
        TeacherStateAspect.openLessonItemAroundBody((TeacherStateAspect)state[0], (LessonListItem)state[1], (JoinPoint)state[2]);
        return null;
    }
}
