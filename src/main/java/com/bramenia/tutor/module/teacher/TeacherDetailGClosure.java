/*
 * Lets around advice proceed into TeacherDbAspect.showErrorAroundBody with the aspect and the join
 * point held in state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailGClosure extends AroundClosure {
    public TeacherDetailGClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherDbAspect.showErrorAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]);
        // The body is void, so there is nothing to return but null.
        return null;
    }
}
