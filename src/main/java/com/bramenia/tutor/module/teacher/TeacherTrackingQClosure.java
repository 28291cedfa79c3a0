/*
 * Lets around advice proceed into TeacherStateAspect.loadMoreAroundBody with the aspect and the
 * join point held in state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingQClosure extends AroundClosure {
    public TeacherTrackingQClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherStateAspect.loadMoreAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]);
        // The body is void, so the result is null.
        return null;
    }
}
