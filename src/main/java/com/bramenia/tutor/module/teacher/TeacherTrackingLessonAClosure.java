/*
 * Lets around advice proceed into TeacherStateAspect.openLessonAroundBody with the aspect, a
 * Lesson and the join point held in state.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingLessonAClosure extends AroundClosure {
    public TeacherTrackingLessonAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is aspect, Lesson, join point, and the void body yields null.
        TeacherStateAspect.openLessonAroundBody((TeacherStateAspect)state[0], (Lesson)state[1], (JoinPoint)state[2]);
        return null;
    }
}
