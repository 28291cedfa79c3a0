/*
 * Lets around advice proceed into TeacherPresenterAspect.getAttachedViewAroundBody and returns its
 * result as is.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherPresenterAReturnClosure extends AroundClosure {
    public TeacherPresenterAReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the presenter aspect and state[1] is the join point.
        return TeacherPresenterAspect.getAttachedViewAroundBody((TeacherPresenterAspect)state[0], (JoinPoint)state[1]);
    }
}
