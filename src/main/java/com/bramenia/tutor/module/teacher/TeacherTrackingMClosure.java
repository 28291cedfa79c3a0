/*
 * Lets around advice proceed into TeacherStateAspect.reloadAroundBody with the aspect and the join
 * point held in state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingMClosure extends AroundClosure {
    public TeacherTrackingMClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherStateAspect.reloadAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]);
        // The body is void, so null is returned.
        return null;
    }
}
