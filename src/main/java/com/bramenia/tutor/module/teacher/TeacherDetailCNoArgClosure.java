/*
 * Lets around advice proceed into TeacherDbAspect.loadDetailAroundBody, where state holds only the
 * aspect at index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailCNoArgClosure extends AroundClosure {
    public TeacherDetailCNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherDbAspect.loadDetailAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]);
        // The body is void, so null is returned.
        return null;
    }
}
