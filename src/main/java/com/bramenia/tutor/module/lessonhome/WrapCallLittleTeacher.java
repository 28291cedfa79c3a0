/*
 * Performs LessonHomeFragment.wrapCallLittleTeacherBody on run with the stored
 * LittleTeacherArgument, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallLittleTeacher extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is fragment, argument, join point; exceptions from the body pass through
        // because run declares throws Throwable.
        LessonHomeFragment.wrapCallLittleTeacherBody((LessonHomeFragment) state[0], (LittleTeacherArgument) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallLittleTeacher(Object[] objArr) {
        super(objArr);
    }
}
