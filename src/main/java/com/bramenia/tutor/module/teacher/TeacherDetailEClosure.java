/*
 * Lets around advice proceed into TeacherDbAspect.showLoadingAroundBody, reading the aspect from
 * state[0] and the join point from state[1].
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailEClosure extends AroundClosure {
    public TeacherDetailEClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherDbAspect.showLoadingAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]);
        // There is no value to return, so the result is null.
        return null;
    }
}
