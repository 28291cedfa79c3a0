/*
 * Lets around advice proceed into TeacherDbAspect.shareAroundBody with the aspect and the join
 * point held in state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailIClosure extends AroundClosure {
    public TeacherDetailIClosure(Object[] args) {
        super(args);
    }

    /**
     * run declares Throwable, so exceptions from the body reach the advice without being wrapped.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TeacherDbAspect.shareAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]);
        return null;
    }
}
