/*
 * Lets around advice proceed into TeacherDbAspect.hasLessonsAroundBody and hands its boolean
 * result back as an Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherDetailHClosure extends AroundClosure {
    public TeacherDetailHClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive because run must return an Object.
        return Conversions.booleanObject(TeacherDbAspect.hasLessonsAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]));
    }
}
