/*
 * Lets around advice proceed into TeacherStateAspect.getPageNameAroundBody and returns its result
 * unchanged.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingCClosure extends AroundClosure {
    public TeacherTrackingCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The aspect is at state[0] and the join point at state[1].
        return TeacherStateAspect.getPageNameAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]);
    }
}
