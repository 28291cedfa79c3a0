/*
 * Lets around advice proceed into TeacherPresenterAspect.getListDataAroundBody and returns its
 * result unchanged.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherPresenterBReturnClosure extends AroundClosure {
    public TeacherPresenterBReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the aspect from state[0] and the join point from state[1].
        return TeacherPresenterAspect.getListDataAroundBody((TeacherPresenterAspect)state[0], (JoinPoint)state[1]);
    }
}
