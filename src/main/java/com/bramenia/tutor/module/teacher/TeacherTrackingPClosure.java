/*
 * Lets around advice proceed into TeacherStateAspect.getListViewAroundBody and returns its result
 * unchanged.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingPClosure extends AroundClosure {
    public TeacherTrackingPClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The aspect is at state[0] and the join point at state[1].
        return TeacherStateAspect.getListViewAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]);
    }
}
