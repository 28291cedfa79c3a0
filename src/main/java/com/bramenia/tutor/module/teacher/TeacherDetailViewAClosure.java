/*
 * Lets around advice proceed into TeacherDbAspect.getDetailLayoutIdAroundBody and returns its int
 * result as an Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherDetailViewAClosure extends AroundClosure {
    public TeacherDetailViewAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intObject boxes the int so that it fits the Object return type of run.
        return Conversions.intObject(TeacherDbAspect.getDetailLayoutIdAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]));
    }
}
